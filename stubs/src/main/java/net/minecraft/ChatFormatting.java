// Stand-in for net.minecraft.ChatFormatting (plain host stand-in, not the real Minecraft).
package net.minecraft;

/** The colours the mod styles text with. Styling never changes a component's getString(). */
public enum ChatFormatting {
    DARK_AQUA, DARK_RED, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, YELLOW, WHITE
}
