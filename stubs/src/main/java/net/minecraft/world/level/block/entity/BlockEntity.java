// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data attached to a placed block. */
public class BlockEntity {
    private final BlockPos pos;
    @Nullable private Level level;

    /**
     * The type and state arguments are dropped here, while Minecraft's block entity keeps both.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.pos = pos;
    }

    /** getBlockPos */
    public BlockPos m_58899_() { return pos; }

    /** getLevel */
    @Nullable
    public Level m_58904_() { return level; }

    /** Host-side: set by Level when the block entity is placed. */
    public void setLevel(Level level) { this.level = level; }
}
