// Stand-in for net.minecraft.sounds.SoundEvents (plain host stand-in, not the real Minecraft).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /** The sound the mod plays on cardiac arrest (a player hurt sound). */
    public static final SoundEvent f_12323_ = new SoundEvent(new ResourceLocation("minecraft", "entity.player.hurt"));
}
