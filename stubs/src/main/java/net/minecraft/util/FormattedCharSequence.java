// Stand-in for net.minecraft.util.FormattedCharSequence (plain host stand-in, not the real Minecraft).
package net.minecraft.util;

/** A run of text (one wrapped line). Host-side getString() gives its plain text; toString() must too. */
public interface FormattedCharSequence {
    /** Host-side: plain text (implementations' toString() is their text). */
    default String getString() { return String.valueOf(this); }

    static FormattedCharSequence of(String text) {
        return new FormattedCharSequence() {
            @Override public String getString() { return text; }
            @Override public String toString() { return text; }
        };
    }
}
