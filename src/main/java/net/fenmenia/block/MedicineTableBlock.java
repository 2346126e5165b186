/*
 * Supplies the medicine table's block entity: m_142194_ returns a new MedicineTableBlockEntity for
 * the position and state, which TableBlock's use handler opens when it is a MenuProvider.
 */
package net.fenmenia.block;

import net.fenmenia.blockentity.MedicineTableBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The medicine table; its block entity holds the menu.
 */
public class MedicineTableBlock extends TableBlock {

    public MedicineTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MedicineTableBlockEntity(pos, state);
    }
}
