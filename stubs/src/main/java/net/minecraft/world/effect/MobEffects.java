// Stand-in for net.minecraft.world.effect.MobEffects (plain host stand-in, not the real Minecraft).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla effects the mod and its config name; registered under minecraft:<id>. Plain: no vanilla
 * behaviour. Only the effects some code names have a field.
 */
public final class MobEffects {
    private MobEffects() {}

    private static MobEffect register(String id, MobEffectCategory category) {
        MobEffect effect = new MobEffect(category, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }

    /** CONFUSION (nausea) */
    public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL);
    public static final MobEffect POISON = register("poison", MobEffectCategory.HARMFUL);

    static {
        // Only these ids and the two fields exist; vanilla registers many more effects.
        for (String id : new String[] {"speed", "strength", "regeneration", "resistance", "absorption"}) {
            register(id, MobEffectCategory.BENEFICIAL);
        }
        for (String id : new String[] {"slowness", "mining_fatigue", "blindness", "hunger", "weakness", "wither"}) {
            register(id, MobEffectCategory.HARMFUL);
        }
    }
}
