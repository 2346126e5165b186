// Stand-in for net.minecraft.world.entity.MobSpawnType (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    COMMAND
}
