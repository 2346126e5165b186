// Stand-in for net.minecraft.world.phys.HitResult (plain host stand-in, not the real Minecraft).
package net.minecraft.world.phys;

/** Where a ray hit something. */
public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }

    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    public Vec3 getLocation() { return location; }

    public abstract Type getType();
}
