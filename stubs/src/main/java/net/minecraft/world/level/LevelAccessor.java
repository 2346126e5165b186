// Stand-in for net.minecraft.world.level.LevelAccessor (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level;

/** A level as events hand it out (tested with instanceof ServerLevel). */
public interface LevelAccessor extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();
}
