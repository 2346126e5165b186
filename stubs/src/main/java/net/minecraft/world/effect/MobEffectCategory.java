// Stand-in for net.minecraft.world.effect.MobEffectCategory (plain host stand-in, not the real Minecraft).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
