/*
 * Draws the medicine table's container screen: the 176 by 166 panel texture, then whatever the
 * superclass draws for the menu, with one extra call before and one after it.
 */
package net.fenmenia.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fenmenia.menu.MedicineTableMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MedicineTableScreen extends AbstractContainerScreen<MedicineTableMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fenmenia", "textures/gui/medicine_table.png");

    public MedicineTableScreen(MedicineTableMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_  = 176;
        this.f_97727_ = 166;
        // Tied to the value above: 166 - 94 gives 72.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mx, int my) {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        // Copies the texture's top-left 176 by 166 region to the offset held in f_97735_ and
        // f_97736_.
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // Because the superclass render runs between these calls, the first one draws under the
        // container and the last one over it.
        this.m_280273_(g);
        super.m_88315_(g, mx, my, partialTick);
        this.m_280072_(g, mx, my);
    }
}
