// Stand-in for net.minecraft.core.BlockPos (plain host stand-in, not the real Minecraft).
package net.minecraft.core;

/** Block position. Value equality (MutableBlockPos compares equal to a BlockPos with the same coords). */
public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** containing: floor of each coordinate */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }

    /** asLong: 26 bits x, 26 bits z, 12 bits y */
    public long m_121878_() { return asLong(x, y, z); }
    public long asLong() { return m_121878_(); }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos of(long packed) {
        int x = (int) (packed << 0 >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new BlockPos(x, y, z);
    }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    /** relative(direction) */
    public BlockPos m_121945_(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d) { return relative(d, 1); }

    public BlockPos relative(Direction d, int n) {
        return new BlockPos(x + d.getStepX() * n, y + d.getStepY() * n, z + d.getStepZ() * n);
    }

    public BlockPos above() { return relative(Direction.UP); }
    public BlockPos below() { return relative(Direction.DOWN); }

    /** immutable copy */
    public BlockPos m_7949_() { return this; }
    public BlockPos immutable() { return m_7949_(); }

    /** A position that can be changed in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos set(Vec3i v) { return set(v.x, v.y, v.z); }

        /** setWithOffset(pos, dir) */
        public MutableBlockPos m_122159_(Vec3i pos, Direction d) {
            return set(pos.x + d.getStepX(), pos.y + d.getStepY(), pos.z + d.getStepZ());
        }
        public MutableBlockPos setWithOffset(Vec3i pos, Direction d) { return m_122159_(pos, d); }

        public MutableBlockPos move(Direction d) { return set(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ()); }

        /** immutable copy */
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
