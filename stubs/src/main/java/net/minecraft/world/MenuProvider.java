// Stand-in for net.minecraft.world.MenuProvider (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Something that opens a menu: a title plus the server menu constructor. */
public interface MenuProvider {
    /** getDisplayName: the menu title */
    Component m_5446_();

    /** createMenu */
    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
