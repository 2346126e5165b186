/*
 * Edits a list of text pages in a book-style screen, where pages before lockedCount are shown but
 * cannot be changed. Typed characters and editing keys rewrite the current page through
 * setCurrentPage, which grows the list as needed and marks it dirty. changePage moves between
 * pages and appends a blank one when stepping past the end. Each frame the page text is split at
 * newlines, wrapped to the page width and drawn, and the cursor index is mapped onto a wrapped
 * line and column. On close, persist sends only the pages after the locked ones to the server and
 * copies them onto the journal in the chosen hand.
 */
package net.fenmenia.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fenmenia.item.KnowledgeJournalItem;
import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.PacketSaveJournal;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Illustrated-book interface for the research journal.
 * 2D book background (vanilla {@code textures/gui/book.png}) with a typing area.
 * Player pages are editable; research pages (index &lt; lockedCount) render grey
 * and are read-only. Edited notes are sent to the server on Save / Close.
 */
public class JournalEditScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/book.png");

    private static final int LINE_HEIGHT = 9;
    private static final int BOOK_WIDTH  = 167;
    private static final int BOOK_HEIGHT = 192;
    private static final int PAGE_MARGIN = 33;
    private static final int PAGE_WIDTH  = 108;
    private static final int TEXT_TOP    = 26;
    private static final int TEXT_BOTTOM = 158;
    /**
     * (158 - 26) / 9 = 132 / 9, which truncates to 14 visible lines; wrapped lines past the 14th
     * are kept but not drawn.
     */
    private static final int LINES_PER_PAGE = (TEXT_BOTTOM - TEXT_TOP) / LINE_HEIGHT;
    /**
     * Checked by character input and by Enter before inserting, so those paths stop a page at 256
     * characters.
     */
    private static final int MAX_CHARS   = 256;

    /**
     * Used in place and grown by setCurrentPage and changePage, so a non-empty list passed to the
     * constructor must accept add and set.
     */
    private final List<String> pages;
    /**
     * In persist, 0 selects the main hand and any other value the off hand; the value also goes
     * into the save packet.
     */
    private final int hand;

    private int currentPage = 0;
    private int lockedCount = 0;
    private int cursorPos   = 0;
    private int cursorBlink = 0;
    /**
     * Set by every page edit; persist sends nothing unless it is true, and clears it after
     * sending.
     */
    private boolean dirty   = false;

    public JournalEditScreen(List<String> pages, int hand) {
        super(Component.m_237115_("screen.fenmenia.journal"));
        // An empty list is swapped for a mutable one holding a single blank page, so page 0 always
        // exists.
        this.pages = pages.isEmpty() ? new ArrayList<>(List.of("")) : pages;
        this.hand  = hand;
    }

    /** How many leading pages are read-only research notes. */
    public void setLockedCount(int count) {
        // Not clamped: a count at or above the page count makes every page read as locked.
        this.lockedCount = count;
    }

    @Override
    protected void m_7856_() {
        // The four buttons span cx - 84 to cx + 84: widths 24, 56, 56 and 24 with 2-pixel gaps, in
        // one row at half of f_96544_ plus 96.
        int cx = this.f_96543_ / 2;
        int rowY = this.f_96544_ / 2 + 96;

        this.m_142416_(Button.m_253074_(Component.m_237113_("<"),
                        b -> changePage(-1))
                .m_252794_(cx - 84, rowY).m_253046_(24, 16).m_253136_());

        // Save and Close both end in m_7379_, which runs persist before the superclass, so either
        // one saves.
        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.fenmenia.journal.save"),
                        b -> this.m_7379_())
                .m_252794_(cx - 58, rowY).m_253046_(56, 16).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.fenmenia.journal.close"),
                        b -> this.m_7379_())
                .m_252794_(cx + 2, rowY).m_253046_(56, 16).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_(">"),
                        b -> changePage(1))
                .m_252794_(cx + 60, rowY).m_253046_(24, 16).m_253136_());

        // Starts the cursor at the end of whatever page is current when the buttons are built.
        this.cursorPos = this.currentPageContent().length();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int cx = this.f_96543_ / 2;
        int bookTop  = this.f_96544_ / 2 - 100;
        // 167 / 2 truncates to 83, so the book starts 83 pixels left of centre and text starts 33
        // pixels in from that.
        int bookLeft = cx - BOOK_WIDTH / 2;

        // Title
        g.m_280653_(this.f_96547_, this.f_96539_, cx, bookTop - 14, 0xFFFFFF);

        // The book background
        g.m_280218_(TEXTURE, bookLeft, bookTop, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);

        // Page counter (locked pages marked)
        boolean locked = isLocked();
        String header = "Page " + (currentPage + 1) + " / " + pages.size()
                + (locked ? "  (research)" : "");
        g.m_280137_(this.f_96547_, header, cx, bookTop + 12, locked ? 0x6A4A26 : 0x553311);

        // Text area
        int tx = bookLeft + PAGE_MARGIN;
        int ty = bookTop + TEXT_TOP;
        String content = currentPageContent();
        String[] lines = wrapToLines(content);

        g.m_280588_(tx, ty, tx + PAGE_WIDTH, bookTop + TEXT_BOTTOM);

        // Lines past LINES_PER_PAGE are skipped, so long pages are cut off on screen while the
        // stored text is unchanged.
        for (int i = 0; i < Math.min(lines.length, LINES_PER_PAGE); i++) {
            g.m_280056_(this.f_96547_, lines[i], tx, ty + i * LINE_HEIGHT,
                    locked ? 0x777777 : 0x222222, false);
        }

        if (!locked && content.isEmpty()) {
            g.m_280614_(this.f_96547_,
                    Component.m_237115_("screen.fenmenia.journal.write"),
                    tx, ty, 0xAAAA99, false);
        }

        // Blinking cursor (player pages only)
        if (!locked) {
            cursorBlink++;
            // cursorBlink rises once per render, so the cursor shows while cursorBlink / 10 is
            // even: for example, shown at 1 to 9, hidden at 10 to 19.
            if ((cursorBlink / 10) % 2 == 0) {
                int[] pos = cursorToLineCol(content, cursorPos, lines);
                // A cursor on a line that is not drawn is not drawn either.
                if (pos[0] < LINES_PER_PAGE) {
                    int curX = tx + this.f_96547_.m_92895_(lines[pos[0]].substring(0, pos[1]));
                    int curY = ty + pos[0] * LINE_HEIGHT;
                    g.m_280509_(curX, curY, curX + 1, curY + LINE_HEIGHT, 0xFF333333);
                }
            }
        }

        g.m_280618_();
        super.m_88315_(g, mx, my, pt);

        String legend = locked
                ? "Grey pages are auto-filled at the Study Table — turn to a blank page to write"
                : "Type to write your notes   ·   < >  turn pages   ·   Save to keep your notes";
        g.m_280137_(this.f_96547_, legend, cx, this.f_96544_ / 2 + 118, 0x909090);
    }

    // ── Input ────────────────────────────────────────────────────────────────────

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Locked pages return false, so nothing is inserted into research text.
        if (isLocked()) return false;
        String content = currentPageContent();
        if (content.length() >= MAX_CHARS) return false;
        String newContent = content.substring(0, cursorPos) + codePoint + content.substring(cursorPos);
        setCurrentPage(newContent);
        // The cursor moves past the inserted character; the min keeps it within the new length.
        cursorPos = Math.min(cursorPos + 1, newContent.length());
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 32) return true; // swallow space key presses

        // On locked pages every key except 32 goes to the superclass, skipping all editing.
        if (isLocked()) return super.m_7933_(keyCode, scanCode, modifiers);

        String content = currentPageContent();
        switch (keyCode) {
            // Enter respects the same 256-character limit but consumes the key even when the page
            // is full.
            case 257, 335 -> { // Enter / Numpad Enter
                if (content.length() < MAX_CHARS) {
                    String newContent = content.substring(0, cursorPos) + "\n" + content.substring(cursorPos);
                    setCurrentPage(newContent);
                    cursorPos++;
                }
                return true;
            }
            case 259 -> { // BACKSPACE
                if (cursorPos > 0) {
                    String newContent = content.substring(0, cursorPos - 1) + content.substring(cursorPos);
                    setCurrentPage(newContent);
                    cursorPos--;
                }
                return true;
            }
            case 261 -> { // DELETE
                if (cursorPos < content.length()) {
                    String newContent = content.substring(0, cursorPos) + content.substring(cursorPos + 1);
                    // The cursor stays put because the removed character was the one after it.
                    setCurrentPage(newContent);
                }
                return true;
            }
            // 262 and 263 move the cursor one place forward or back within the page, and 268 and
            // 269 jump to its start and end.
            case 262 -> { if (cursorPos < content.length()) cursorPos++; return true; }
            case 263 -> { if (cursorPos > 0) cursorPos--; return true; }
            case 268 -> { cursorPos = 0; return true; }
            case 269 -> { cursorPos = content.length(); return true; }
        }
        // Keys not matched above fall through to the superclass.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ── Page helpers ─────────────────────────────────────────────────────────────

    private boolean isLocked() { return currentPage < lockedCount; }

    private String currentPageContent() {
        // An index past the list reads as an empty page rather than throwing.
        if (currentPage >= pages.size()) return "";
        return pages.get(currentPage);
    }

    private void setCurrentPage(String content) {
        while (pages.size() <= currentPage) pages.add("");
        pages.set(currentPage, content);
        dirty = true;
    }

    private void changePage(int delta) {
        int target = currentPage + delta;
        // There is no page before the first, so < on page 0 does nothing.
        if (target < 0) return;
        // Stepping past the last page appends a blank one, so each > press at the end adds a page.
        if (target >= pages.size() && delta > 0) pages.add("");
        if (target < pages.size()) {
            currentPage = target;
            // Locked pages put the cursor at 0 and editable ones at the end of their text.
            cursorPos = isLocked() ? 0 : currentPageContent().length();
        }
    }

    // ── Persistence ──────────────────────────────────────────────────────────

    private void persist() {
        if (!dirty) return;
        // Strip the read-only research pages; only player notes are sent.
        int from = Math.min(lockedCount, pages.size());
        // Copied so that later edits in this screen do not change the list given to the packet and
        // the item stack.
        List<String> notes = new ArrayList<>(pages.subList(from, pages.size()));

        PacketHandler.sendToServer(
                new PacketSaveJournal(notes, hand));

        Minecraft mc = Minecraft.m_91087_();
        // The held journal is updated locally too, but only when f_91074_ is present and the stack
        // in that hand is a KnowledgeJournalItem.
        if (mc.f_91074_ != null) {
            InteractionHand h =
                    hand == 0 ? InteractionHand.MAIN_HAND
                              : InteractionHand.OFF_HAND;
            ItemStack held = mc.f_91074_.m_21120_(h);
            if (held.m_41720_() instanceof KnowledgeJournalItem) {
                KnowledgeJournalItem.setNotePages(held, notes);
            }
        }
        dirty = false;
    }

    @Override
    public void m_7379_() {
        persist();
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() { return false; }

    // ── Wrapping helpers ─────────────────────────────────────────────────────────

    private String[] wrapToLines(String text) {
        List<String> result = new ArrayList<>();
        // The -1 limit keeps trailing empty strings, so "ab\n" gives two lines and the cursor can
        // sit on the new blank line.
        for (String paragraph : text.split("\n", -1)) {
            if (paragraph.isEmpty()) { result.add(""); continue; }
            List<String> wrapped = this.f_96547_.m_92865_()
                    .m_92432_(paragraph, PAGE_WIDTH, Style.f_131099_)
                    .stream().map(s -> s.getString()).toList();
            // If wrapping returns nothing, the paragraph is kept as one line, so each paragraph
            // yields at least one line.
            result.addAll(wrapped.isEmpty() ? List.of(paragraph) : wrapped);
        }
        return result.toArray(new String[0]);
    }

    private int[] cursorToLineCol(String content, int charIdx, String[] lines) {
        int lineIdx = 0, rawConsumed = 0;
        for (String line : lines) {
            int lineLen = line.length();
            if (rawConsumed + lineLen >= charIdx) {
                return new int[]{lineIdx, Math.min(charIdx - rawConsumed, lineLen)};
            }
            rawConsumed += lineLen;
            if (rawConsumed < content.length() && content.charAt(rawConsumed) == '\n')
                rawConsumed++;
            lineIdx++;
        }
        return new int[]{Math.max(0, lines.length - 1),
                lines.length > 0 ? lines[lines.length - 1].length() : 0};
    }
}
