// Stand-in for net.minecraft.client.gui.GuiGraphics (plain host stand-in, not the real Minecraft).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Records the text drawn, in order; textures, fills and scissors paint nothing. */
public class GuiGraphics {
    private final List<String> texts = new ArrayList<>();

    /** Host-side: every text drawn so far. */
    public List<String> getTexts() {
        return texts;
    }

    /** drawString(String). */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        // Shadow does not change the result here; Minecraft returns one more when shadowed.
        return x + font.m_92895_(text);
    }

    /** drawString(Component). */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString(FormattedCharSequence). */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawCenteredString(String). */
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    /** drawCenteredString(Component). */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    /** blit. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    /** fill. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** enableScissor. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor. */
    public void m_280618_() {
    }
}
