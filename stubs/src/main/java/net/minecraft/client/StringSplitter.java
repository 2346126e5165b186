// Stand-in for net.minecraft.client.StringSplitter (plain host stand-in, not the real Minecraft).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/** Word-wraps text by width; every char is 6 px wide. */
public class StringSplitter {
    /**
     * Every char counts 6 px; Minecraft measures each glyph from the font.
     */
    public static final int CHAR_WIDTH = 6;

    /** splitLines: one entry per line; '\n' breaks a line; the space at a wrap stays on the line. */
    public List<FormattedText> m_92432_(String text, int maxWidth, Style style) {
        List<FormattedText> out = new ArrayList<>();
        for (String line : wrap(text, maxWidth, true)) {
            // The style argument is ignored; Minecraft's lines carry it.
            out.add(FormattedText.of(line));
        }
        return out;
    }

    /**
     * Host-side: greedy word wrap. Words wider than maxWidth are cut by chars. With keepSpaces the
     * lines joined give back each paragraph; without it trailing spaces are dropped from lines.
     */
    public static List<String> wrap(String text, int maxWidth, boolean keepSpaces) {
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            int i = 0;
            while (i < paragraph.length()) {
                // token = a word plus the spaces after it
                int wordEnd = i;
                while (wordEnd < paragraph.length() && paragraph.charAt(wordEnd) != ' ') wordEnd++;
                int tokenEnd = wordEnd;
                while (tokenEnd < paragraph.length() && paragraph.charAt(tokenEnd) == ' ') tokenEnd++;
                String word = paragraph.substring(i, wordEnd);
                String spaces = paragraph.substring(wordEnd, tokenEnd);
                i = tokenEnd;
                if (line.length() + word.length() <= maxChars) {
                    line.append(word).append(spaces);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(finish(line, keepSpaces));
                    line.setLength(0);
                }
                while (word.length() > maxChars) {
                    lines.add(word.substring(0, maxChars));
                    word = word.substring(maxChars);
                }
                line.append(word).append(spaces);
            }
            lines.add(finish(line, keepSpaces));
        }
        return lines;
    }

    private static String finish(StringBuilder line, boolean keepSpaces) {
        String s = line.toString();
        if (keepSpaces) return s;
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ' ') end--;
        return s.substring(0, end);
    }
}
