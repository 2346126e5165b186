// Stand-in for net.minecraft.world.level.block.state.BlockState (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** A placed block's state; the stand-in has one state per block. */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** Host-side: the block is air. */
    public boolean isAir() { return block.getProperties().isAir(); }

    /** Solid / view-blocking at pos: every non-air block blocks sight and air flow. */
    public boolean m_60838_(Level level, BlockPos pos) {
        return !isAir();
    }
}
