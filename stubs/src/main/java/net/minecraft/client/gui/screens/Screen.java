// Stand-in for net.minecraft.client.gui.screens.Screen (plain host stand-in, not the real Minecraft).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A screen: title, size, font and widgets; input arrives as charTyped/keyPressed. */
public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
        this.f_96547_ = Minecraft.m_91087_().font;
    }

    /** Host-side: lay the screen out for a window size (drops old widgets, then runs init). */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init: subclasses add their widgets here. */
    protected void m_7856_() {
    }

    /** addRenderableWidget. */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** render: draws the widgets (their labels). */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground: nothing is painted. */
    public void m_280273_(GuiGraphics g) {
    }

    /** charTyped. */
    public boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    /** keyPressed: Escape (256) closes the screen. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes even where the real screen's shouldCloseOnEsc would refuse, and other keys
        // reach no widget here.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** onClose. */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** isPauseScreen. */
    public boolean m_7043_() {
        return true;
    }

    /** Host-side: the buttons in the order they were added. */
    public List<Button> getButtons() {
        List<Button> buttons = new ArrayList<>();
        for (AbstractWidget widget : widgets) {
            if (widget instanceof Button button) {
                buttons.add(button);
            }
        }
        return buttons;
    }
}
