// Stand-in for net.minecraft.client.gui.Font (plain host stand-in, not the real Minecraft).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

/** A plain font: every char is 6 px wide, lines are 9 px high. */
public class Font {
    /** lineHeight */
    public final int f_92712_ = 9;
    private final StringSplitter splitter = new StringSplitter();

    /** width of a text. */
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** width of a string. */
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * StringSplitter.CHAR_WIDTH;
    }

    /** getSplitter. */
    public StringSplitter m_92865_() {
        return splitter;
    }

    /** split: word-wraps into lines (trailing spaces at a wrap dropped). */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String line : StringSplitter.wrap(text.getString(), maxWidth, false)) {
            out.add(FormattedCharSequence.of(line));
        }
        return out;
    }
}
