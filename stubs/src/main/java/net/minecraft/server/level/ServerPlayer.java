// Stand-in for net.minecraft.server.level.ServerPlayer (plain host stand-in, not the real Minecraft).
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** The server-side player. Opening a menu also builds the client menu and screen (one process). */
public class ServerPlayer extends Player {
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        // The server argument is dropped here; the real ServerPlayer keeps it in its server field.
        super(level, name);
    }

    /** serverLevel() */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /** client side of openMenu: client menu from the MenuType factory, paired, screen opened */
    @Override
    protected void openClientMenu(AbstractContainerMenu menu, int id, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        Player client = mc.f_91074_;
        MenuType<?> type = menu.getType();
        if (client == null || type == null) return;
        AbstractContainerMenu clientMenu = type.create(id, client.getInventory(), new FriendlyByteBuf());
        menu.setClientCopy(clientMenu);
        client.containerMenu = clientMenu;
        menu.m_38946_();
        mc.m_91152_(MenuScreens.create(type, clientMenu, client.getInventory(), title));
    }

    /** client side of closing: the client menu goes and the screen closes */
    @Override
    protected void closeClientMenu(AbstractContainerMenu menu) {
        Minecraft mc = Minecraft.m_91087_();
        Player client = mc.f_91074_;
        if (client != null && client.containerMenu == menu.getClientCopy()) {
            AbstractContainerMenu clientMenu = client.containerMenu;
            client.containerMenu = null;
            if (clientMenu != null) clientMenu.m_6877_(client);
        }
        menu.setClientCopy(null);
        mc.m_91152_(null);
    }
}
