// Stand-in for net.minecraft.world.damagesource.DamageSource (plain host stand-in, not the real Minecraft).
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** A damage type plus the entity that caused it, if any. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity attacker;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** is(damage type) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    /** getEntity: the causing entity, or null */
    @Nullable
    public Entity m_7639_() {
        return attacker;
    }
}
