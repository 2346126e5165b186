// Stand-in for net.minecraft.world.damagesource.DamageType (plain host stand-in, not the real Minecraft).
package net.minecraft.world.damagesource;

/** A damage type; the stand-in only uses it as the type of damage type keys. */
public final class DamageType {
    private DamageType() {}
}
