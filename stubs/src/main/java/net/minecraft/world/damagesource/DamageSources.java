// Stand-in for net.minecraft.world.damagesource.DamageSources (plain host stand-in, not the real Minecraft).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory for the damage sources the mod and the host use. */
public class DamageSources {
    public DamageSource fall() { return new DamageSource(DamageTypes.f_268671_, null); }

    /** host-side: an attack by the entity (player attack for players, mob attack otherwise) */
    public DamageSource attackBy(LivingEntity attacker) {
        return new DamageSource(attacker instanceof Player ? DamageTypes.PLAYER_ATTACK : DamageTypes.MOB_ATTACK, attacker);
    }

    /** drown */
    public DamageSource m_269063_() { return new DamageSource(DamageTypes.DROWN, null); }
    /** magic */
    public DamageSource m_269251_() { return new DamageSource(DamageTypes.MAGIC, null); }
    /** generic */
    public DamageSource m_269425_() { return new DamageSource(DamageTypes.GENERIC, null); }
}
