// Stand-in for net.minecraft.world.entity.Mob (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Every non-player creature of the stand-in: a plain living entity with no AI. */
public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
