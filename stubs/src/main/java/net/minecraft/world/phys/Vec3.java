// Stand-in for net.minecraft.world.phys.Vec3 (plain host stand-in, not the real Minecraft).
package net.minecraft.world.phys;

/** Immutable double vector. */
public class Vec3 {
    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
}
