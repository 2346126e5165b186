// Stand-in for net.minecraft.core.BlockPos (plain host stand-in, not the real Minecraft).
package net.minecraft.core;

/** Block position (integer x/y/z). Value equality (MutableBlockPos compares equal to a BlockPos with the same coords). */
public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    /** getX */
    public int m_123341_() { return x; }
    /** getY */
    public int m_123342_() { return y; }
    /** getZ */
    public int m_123343_() { return z; }

    /** containing: floor of each coordinate */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** asLong: 26 bits x, 26 bits z, 12 bits y */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    /** relative(direction) */
    public BlockPos m_121945_(Direction d) { return new BlockPos(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ()); }

    /** immutable copy */
    public BlockPos m_7949_() { return this; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    /** A position that can be changed in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        /** setWithOffset(pos, dir) */
        public MutableBlockPos m_122159_(BlockPos pos, Direction d) {
            x = pos.x + d.getStepX();
            y = pos.y + d.getStepY();
            z = pos.z + d.getStepZ();
            return this;
        }

        /** immutable copy */
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
