/*
 * Draws the discovery table's container screen: a 176 by 166 panel texture, the superclass labels
 * plus one centred grey hint line, with one extra call before and one after the superclass render.
 */
package net.fenmenia.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fenmenia.menu.DiscoveryTableMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DiscoveryTableScreen extends AbstractContainerScreen<DiscoveryTableMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fenmenia", "textures/gui/discovery_table.png");

    public DiscoveryTableScreen(DiscoveryTableMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_  = 176;
        this.f_97727_ = 166;
        // Derived from the value above: 166 - 94 gives 72, so changing 166 moves this as well.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mx, int my) {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // Copies the texture's top-left 176 by 166 region to the position held in f_97735_ and
        // f_97736_.
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        // Superclass labels are drawn first, then the hint at a fixed y of 21.
        super.m_280003_(g, mx, my);
        // Centered hint text
        Component hint = Component.m_237115_("container.fenmenia.discovery_table.hint");
        // Centres within f_97726_: a hint 100 pixels wide gives (176 - 100) / 2 = 38, and a hint
        // wider than 176 gives a negative offset.
        int hx = (this.f_97726_ - this.f_96547_.m_92852_(hint)) / 2;
        g.m_280614_(this.f_96547_, hint, hx, 21, 0x707070, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // The superclass render sits between these two calls, so the first one draws beneath the
        // container and the last one on top of it.
        this.m_280273_(g);
        super.m_88315_(g, mx, my, partialTick);
        this.m_280072_(g, mx, my);
    }
}
