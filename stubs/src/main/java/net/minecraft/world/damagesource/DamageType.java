// Stand-in for net.minecraft.world.damagesource.DamageType (plain host stand-in, not the real Minecraft).
package net.minecraft.world.damagesource;

/** A damage type: only its message id. */
public record DamageType(String msgId) {
}
