/*
 * Stores a journal's text in a stack's NBT as two string lists: authored research pages that come
 * first and player-written notes after them. Journals in the older layout hold one combined list
 * plus a count of how many leading pages are research; reads split that list on the fly, and any
 * write through the setters rewrites both new lists and removes the old keys. On use, the combined
 * pages, the hand and the research count are sent to the player in an open-journal packet, so the
 * receiver can keep the first pages apart from the notes.
 */
package net.fenmenia.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.PacketOpenJournal;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class KnowledgeJournalItem extends Item {

    public static final String LOCKED_PAGES_KEY = "lockedPages";
    public static final String NOTE_PAGES_KEY = "notePages";
    public static final String DISEASE_KEY = "disease";

    // Legacy single-list layout, still read (and migrated on write) for older journals.
    private static final String LEGACY_PAGES_KEY = "pages";
    private static final String LEGACY_LOCKED_KEY = "lockedCount";

    public KnowledgeJournalItem(Properties props) {
        super(props);
    }

    /**
     * Sends the packet only when the player is a ServerPlayer and the level check passes; the
     * stack is returned unchanged either way.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_() && player instanceof ServerPlayer sp) {
            PacketHandler.sendToPlayer(new PacketOpenJournal(getDisplayPages(stack), hand, getLockedCount(stack)), sp);
        }
        return InteractionResultHolder.m_19090_(stack);
    }

    // --- NBT helpers ---

    private static List<String> readList(CompoundTag tag, String key) {
        // The type argument makes entries of any other type be skipped rather than misread, and a
        // missing key gives an empty list.
        ListTag list = tag.m_128437_(key, 8);
        List<String> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) result.add(list.m_128778_(i));
        return result;
    }

    /** Authored research pages. Also reads legacy single-list journals. */
    public static List<String> getLockedPages(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return new ArrayList<>();
        if (tag.m_128425_(LOCKED_PAGES_KEY, 9)) return readList(tag, LOCKED_PAGES_KEY);

        if (tag.m_128425_(LEGACY_PAGES_KEY, 9)) {
            List<String> all = readList(tag, LEGACY_PAGES_KEY);
            // The stored count is clamped into 0..size, so a count of 5 over a 3-page list gives 3
            // research pages, and a negative count gives none.
            int locked = Math.max(0, Math.min(tag.m_128451_(LEGACY_LOCKED_KEY), all.size()));
            return new ArrayList<>(all.subList(0, locked));
        }
        return new ArrayList<>();
    }

    /** Player-written notes. Also reads legacy single-list journals. */
    public static List<String> getNotePages(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return new ArrayList<>();
        if (tag.m_128425_(NOTE_PAGES_KEY, 9)) return readList(tag, NOTE_PAGES_KEY);

        if (tag.m_128425_(LEGACY_PAGES_KEY, 9)) {
            List<String> all = readList(tag, LEGACY_PAGES_KEY);
            int locked = Math.max(0, Math.min(tag.m_128451_(LEGACY_LOCKED_KEY), all.size()));
            // With the same clamp, a count of 5 over 3 pages leaves no notes instead of throwing
            // from subList.
            return locked < all.size() ? new ArrayList<>(all.subList(locked, all.size())) : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /** Locked pages first, notes after; never empty. */
    public static List<String> getDisplayPages(ItemStack stack) {
        List<String> all = new ArrayList<>(getLockedPages(stack));
        all.addAll(getNotePages(stack));
        // Adds one blank page so the journal always opens on something; here the research count
        // stays 0, so the blank page counts as a note.
        if (all.isEmpty()) all.add("");
        return all;
    }

    public static int getLockedCount(ItemStack stack) {
        return getLockedPages(stack).size();
    }

    @Nullable
    public static String getDiseaseName(ItemStack stack) {
        // Returns null rather than an empty name, both when the stack has no tag and when the
        // stored name is empty.
        if (!stack.m_41782_()) return null;
        String s = stack.m_41783_().m_128461_(DISEASE_KEY);
        return s.isEmpty() ? null : s;
    }

    private static void writeList(CompoundTag tag, String key, List<String> pages) {
        ListTag list = new ListTag();
        for (String page : pages) list.add(StringTag.m_129297_(page));
        tag.m_128365_(key, list);
    }

    /** Replaces the authored pages, clearing any legacy keys so the new layout is authoritative. */
    public static void setLockedPages(ItemStack stack, List<String> lockedPages) {
        // The notes are read before anything is written so that notes still held only in the old
        // layout are carried over before its keys are removed.
        List<String> notes = getNotePages(stack);
        CompoundTag tag = stack.m_41784_();
        writeList(tag, LOCKED_PAGES_KEY, lockedPages);
        writeList(tag, NOTE_PAGES_KEY, notes);
        tag.m_128473_(LEGACY_PAGES_KEY);
        tag.m_128473_(LEGACY_LOCKED_KEY);
    }

    /** Replaces the player-written notes, clearing any legacy keys. */
    public static void setNotePages(ItemStack stack, List<String> notePages) {
        // As in setLockedPages, the research pages are read first so that research held only in
        // the old layout survives the migration.
        List<String> locked = getLockedPages(stack);
        CompoundTag tag = stack.m_41784_();
        writeList(tag, LOCKED_PAGES_KEY, locked);
        writeList(tag, NOTE_PAGES_KEY, notePages);
        tag.m_128473_(LEGACY_PAGES_KEY);
        tag.m_128473_(LEGACY_LOCKED_KEY);
    }

    /**
     * Always writes the new layout; when notePages is null or empty, one blank note page is stored
     * so there is a page to write on. The disease key is left out when disease is null.
     */
    public static ItemStack build(Item journalItem, String disease, List<String> lockedPages, List<String> notePages) {
        ItemStack stack = new ItemStack(journalItem, 1);
        CompoundTag tag = stack.m_41784_();
        writeList(tag, LOCKED_PAGES_KEY, lockedPages);
        List<String> notes = (notePages == null || notePages.isEmpty())
                ? new ArrayList<>(List.of(""))
                : new ArrayList<>(notePages);
        writeList(tag, NOTE_PAGES_KEY, notes);
        if (disease != null) tag.m_128359_(DISEASE_KEY, disease);
        return stack;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        List<String> locked = getLockedPages(stack);
        // Shows the first line of the first research page as a title, and only when that page has
        // visible text.
        if (!locked.isEmpty() && !locked.get(0).isBlank()) {
            String firstLine = locked.get(0).split("\n")[0];
            tooltip.add(Component.m_237113_(firstLine).m_130940_(ChatFormatting.AQUA));
        }
        // The page total counts the stored research pages and notes, not the extra blank page that
        // getDisplayPages adds when both are empty.
        int research = locked.size();
        int notes = getNotePages(stack).size();
        tooltip.add(Component.m_237113_("Pages: " + (research + notes) + " (" + research + " research)")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Right-click to open").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Research pages auto-fill at the Discovery Table")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Write your own notes on the rest")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Study Table reveals symptom cure ingredients")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
