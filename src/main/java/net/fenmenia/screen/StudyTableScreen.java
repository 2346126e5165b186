/*
 * Draws the study table screen from state held in StudyTableMenu: a background texture, two slot
 * frames, a journal status line and a text area chosen by the menu's stage string and symptom
 * lines. All of it is drawn in the background pass and read from the menu on every frame, so it
 * shows whatever the menu reports at that moment. Hint text wraps to 160 pixels with no height
 * limit. Symptom results are joined into one paragraph, wrapped the same way and cut off with an
 * ellipsis below a fixed row.
 */
package net.fenmenia.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fenmenia.item.SyringeItem;
import net.fenmenia.menu.StudyTableMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public class StudyTableScreen extends AbstractContainerScreen<StudyTableMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fenmenia", "textures/gui/study_table.png");

    public StudyTableScreen(StudyTableMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_  = 176;
        this.f_97727_ = 166;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mx, int my) {
        // Render background texture
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        // Slot backgrounds
        slotBg(g, 62, 18);
        // The two frames sit 36 pixels apart at the same height, measured from f_97735_ and
        // f_97736_.
        slotBg(g, 98, 18);

        // Journal status indicator
        int js = this.f_97732_.getJournalStatus();
        // STATUS_UPDATED shows the updated message and STATUS_MISMATCH the mismatch message.
        // Any other value draws nothing.
        if (js == StudyTableMenu.STATUS_UPDATED) {
            g.m_280614_(this.f_96547_,
                    Component.m_237115_("container.fenmenia.study_table.journal_updated"),
                    this.f_97735_ + 118, this.f_97736_ + 22, 0x2E7D32, false);
        } else if (js == StudyTableMenu.STATUS_MISMATCH) {
            g.m_280614_(this.f_96547_,
                    Component.m_237115_("container.fenmenia.study_table.journal_mismatch"),
                    this.f_97735_ + 118, this.f_97736_ + 22, 0xB23030, false);
        }

        // Symptom results
        String stage = this.f_97732_.getStage();
        List<String[]> lines = this.f_97732_.getSymptomLines();
        int x = this.f_97735_ + 8;
        int y = this.f_97736_ + 38;
        // 176 minus 8 on each side leaves 160 pixels for wrapped text, which starts 8 in.
        int contentWidth = this.f_97726_ - 16;

        if (stage.isEmpty()) {
            // drawWrapped returns the y below its last line, so the second hint starts 2 pixels
            // under the first however many lines that took.
            y = drawWrapped(g, Component.m_237115_("container.fenmenia.study_table.insert_syringe"), x, y, contentWidth, 0x555555);
            drawWrapped(g, Component.m_237115_("container.fenmenia.study_table.insert_journal"), x, y + 2, contentWidth, 0x888888);
        } else if (SyringeItem.STAGE_LATENT.equals(stage)) {
            // A latent stage shows only the too-early notice, even when symptom lines exist.
            drawWrapped(g, Component.m_237115_("container.fenmenia.study_table.too_early"), x, y, contentWidth, 0x884444);
        } else if (lines.isEmpty()) {
            g.m_280056_(this.f_96547_, "No symptom data.", x, y, 0x555555, false);
        } else {
            // Only the first element of each symptom entry is shown, joined with commas into one
            // paragraph before wrapping.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lines.size(); i++) {
                if (i > 0) sb.append(", ");
                sb.append(lines.get(i)[0]);
            }
            // Rows start at +38 and each adds f_92712_; once y passes +63 an ellipsis replaces the
            // rest. With a step of 9, rows land at +38, +47 and +56, and the fourth becomes the
            // ellipsis.
            int lastStart = this.f_97736_ + 63;
            List<FormattedCharSequence> wrapped = this.f_96547_.m_92923_(
                    Component.m_237113_(sb.toString()), contentWidth);
            for (FormattedCharSequence seq : wrapped) {
                if (y > lastStart) {
                    g.m_280056_(this.f_96547_, "…", x, y, 0x888888, false);
                    break;
                }
                g.m_280649_(this.f_96547_, seq, x, y, 0x222222, false);
                y += this.f_96547_.f_92712_;
            }
        }
    }

    /**
     * Draws every wrapped line with no height limit and returns the y just below the last one,
     * which callers use to stack text.
     */
    private int drawWrapped(GuiGraphics g, Component text, int x, int y, int width, int color) {
        for (FormattedCharSequence seq : this.f_96547_.m_92923_(text, width)) {
            g.m_280649_(this.f_96547_, seq, x, y, color, false);
            y += this.f_96547_.f_92712_;
        }
        return y;
    }

    /**
     * Draws an 18 by 18 dark square starting one pixel outside the point, then a 16 by 16 lighter
     * square over it, leaving a one-pixel border.
     */
    private void slotBg(GuiGraphics g, int x, int y) {
        // Draw a simple slot border matching vanilla style
        g.m_280509_(this.f_97735_ + x - 1, this.f_97736_ + y - 1,
                this.f_97735_ + x + 17, this.f_97736_ + y + 17, 0xFF373737);
        g.m_280509_(this.f_97735_ + x, this.f_97736_ + y,
                this.f_97735_ + x + 16, this.f_97736_ + y + 16, 0xFF8B8B8B);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // The superclass render sits between these calls, so the first draws beneath the container
        // and the last on top of it.
        this.m_280273_(g);
        super.m_88315_(g, mx, my, partialTick);
        this.m_280072_(g, mx, my);
    }
}
