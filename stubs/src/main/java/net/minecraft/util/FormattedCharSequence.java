// Stand-in for net.minecraft.util.FormattedCharSequence (plain host stand-in, not the real Minecraft).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A styled run of text (one wrapped line). Host-side getString() gives its plain text; toString() must too. */
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = of("");

    /** Host-side: plain text (implementations' toString() is their text). */
    default String getString() { return String.valueOf(this); }

    default Style getStyle() { return Style.EMPTY; }

    static FormattedCharSequence forward(String text, Style style) {
        return new FormattedCharSequence() {
            @Override public String getString() { return text; }
            @Override public Style getStyle() { return style; }
            @Override public String toString() { return text; }
        };
    }

    static FormattedCharSequence of(String text) { return forward(text, Style.EMPTY); }
}
