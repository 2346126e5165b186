// Stand-in for net.minecraft.network.chat.FormattedText (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

/** A piece of text (plain string view only). */
public interface FormattedText {
    String getString();

    static FormattedText of(String text) { return () -> text; }
}
