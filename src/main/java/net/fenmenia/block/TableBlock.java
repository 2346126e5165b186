package net.fenmenia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The three tables: using one opens its block entity's menu.
 */
public abstract class TableBlock extends Block implements EntityBlock {

    protected TableBlock(Properties properties) {
        super(properties);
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
