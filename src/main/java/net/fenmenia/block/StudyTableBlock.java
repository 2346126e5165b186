/*
 * Supplies the study table's block entity: m_142194_ returns a new StudyTableBlockEntity for the
 * position and state, which TableBlock's use handler opens when it is a MenuProvider.
 */
package net.fenmenia.block;

import net.fenmenia.blockentity.StudyTableBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The study table; its block entity holds the menu.
 */
public class StudyTableBlock extends TableBlock {

    public StudyTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StudyTableBlockEntity(pos, state);
    }
}
