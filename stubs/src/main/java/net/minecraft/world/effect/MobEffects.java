// Stand-in for net.minecraft.world.effect.MobEffects (plain host stand-in, not the real Minecraft).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects the mod and its config name; registered under minecraft:<id>. Plain: no vanilla behaviour. */
public final class MobEffects {
    private MobEffects() {}

    private static MobEffect register(String id, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }

    public static final MobEffect SPEED = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect SLOWNESS = register("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect MINING_FATIGUE = register("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    public static final MobEffect STRENGTH = register("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** CONFUSION (nausea) */
    public static final MobEffect f_19604_ = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect CONFUSION = f_19604_;
    public static final MobEffect NAUSEA = f_19604_;
    public static final MobEffect REGENERATION = register("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect BLINDNESS = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect HUNGER = register("hunger", MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect POISON = register("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect WITHER = register("wither", MobEffectCategory.HARMFUL, 0x736156);
    public static final MobEffect ABSORPTION = register("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
}
