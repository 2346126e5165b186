/*
 * Supplies the discovery table's block entity: m_142194_ returns a new DiscoveryTableBlockEntity
 * for the position and state, which TableBlock's use handler opens when it is a MenuProvider.
 */
package net.fenmenia.block;

import net.fenmenia.blockentity.DiscoveryTableBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The discovery table; its block entity holds the menu.
 */
public class DiscoveryTableBlock extends TableBlock {

    public DiscoveryTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DiscoveryTableBlockEntity(pos, state);
    }
}
