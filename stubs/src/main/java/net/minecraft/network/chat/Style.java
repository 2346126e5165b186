// Stand-in for net.minecraft.network.chat.Style (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/** Immutable text style: an optional colour plus format flags. */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    public static final Style EMPTY = f_131099_;

    @Nullable private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(@Nullable ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    @Nullable public ChatFormatting getColor() { return color; }
    public boolean has(ChatFormatting f) { return formats.contains(f); }
    public boolean isEmpty() { return color == null && formats.isEmpty(); }

    /** applyFormat: colours replace the colour, RESET clears, others add a flag. */
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return EMPTY;
        if (f.isColor()) return new Style(f, formats);
        EnumSet<ChatFormatting> s = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        s.add(f);
        return new Style(color, s);
    }

    public Style applyFormats(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.applyFormat(f);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override public int hashCode() { return Objects.hash(color, formats); }

    @Override public String toString() { return "Style{color=" + color + ", formats=" + formats + "}"; }
}
