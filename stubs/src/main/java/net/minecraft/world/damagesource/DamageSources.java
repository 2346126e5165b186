// Stand-in for net.minecraft.world.damagesource.DamageSources (plain host stand-in, not the real Minecraft).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory for the damage sources the mod and the host use. */
public class DamageSources {
    public DamageSource fall() { return new DamageSource(DamageTypes.FALL); }
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC); }
    public DamageSource magic() { return new DamageSource(DamageTypes.MAGIC); }
    public DamageSource drown() { return new DamageSource(DamageTypes.DROWN); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    /** host-side: an attack by the entity (player attack for players, mob attack otherwise) */
    public DamageSource attackBy(LivingEntity attacker) {
        return attacker instanceof Player p ? playerAttack(p) : mobAttack(attacker);
    }

    /** drown */
    public DamageSource m_269063_() { return drown(); }
    /** magic */
    public DamageSource m_269251_() { return magic(); }
    /** generic */
    public DamageSource m_269425_() { return generic(); }
}
