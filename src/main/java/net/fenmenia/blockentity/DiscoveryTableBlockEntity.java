/*
 * Block entity for the discovery table that holds no state of its own and only supplies a menu: a
 * title component and a DiscoveryTableMenu built for the requesting player.
 */
package net.fenmenia.blockentity;

import net.fenmenia.init.ModBlockEntityTypes;
import net.fenmenia.menu.DiscoveryTableMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DiscoveryTableBlockEntity extends BlockEntity implements MenuProvider {

    public DiscoveryTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.DISCOVERY_TABLE.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        // Title component built from this key string, which follows the container.fenmenia prefix
        // used by the other tables.
        return Component.m_237115_("container.fenmenia.discovery_table");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player player) {
        // A new three-slot SimpleContainer is made on every call and no field keeps it, so each
        // opened menu gets empty slots of its own. The ContainerLevelAccess is built from this
        // block entity's own two accessors.
        return new DiscoveryTableMenu(id, playerInv, new SimpleContainer(3),
                ContainerLevelAccess.m_39289_(m_58904_(), m_58899_()));
    }
}
