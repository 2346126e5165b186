package net.fenmenia.block;

import net.fenmenia.blockentity.StudyTableBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The study table: using it opens its block entity's menu.
 */
public class StudyTableBlock extends Block implements EntityBlock {

    public StudyTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StudyTableBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // The menu is opened on the server only; the client follows through the menu type.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MenuProvider provider) {
            player.m_5893_(provider);
        }
        return InteractionResult.SUCCESS;
    }
}
