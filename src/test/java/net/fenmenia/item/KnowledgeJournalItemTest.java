/*
 * Tests reading journal stacks in the legacy layout, which is one pages list plus a lockedCount
 * that marks how many leading pages are locked. The rest are notes. Writing either part moves the
 * stack to the newer layout.
 */
package net.fenmenia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class KnowledgeJournalItemTest {
    static final Item JOURNAL = new KnowledgeJournalItem(new Item.Properties());

    static ItemStack legacy(int lockedCount) {
        ItemStack stack = new ItemStack(JOURNAL);
        ListTag pages = new ListTag();
        for (String p : List.of("a", "b", "c", "d", "e")) pages.add(StringTag.valueOf(p));
        stack.getOrCreateTag().put("pages", pages);
        stack.getOrCreateTag().m_128405_("lockedCount", lockedCount); // putInt
        return stack;
    }

    @Test
    void legacyPagesSplitAtTheClampedCountAndMigrateOnWrite() {
        ItemStack two = legacy(2);
        assertEquals(List.of("a", "b"), KnowledgeJournalItem.getLockedPages(two));
        assertEquals(List.of("c", "d", "e"), KnowledgeJournalItem.getNotePages(two));
        assertEquals(List.of("a", "b", "c", "d", "e"), KnowledgeJournalItem.getDisplayPages(two));
        // The count is clamped to the page count. 7 reads as 5, leaving every page locked and none
        // as notes, while -3 reads as none locked and all five as notes.
        assertEquals(5, KnowledgeJournalItem.getLockedCount(legacy(7)));
        assertEquals(List.of(), KnowledgeJournalItem.getNotePages(legacy(7)));
        assertEquals(List.of(), KnowledgeJournalItem.getLockedPages(legacy(-3)));
        assertEquals(5, KnowledgeJournalItem.getNotePages(legacy(-3)).size());

        // Writing notes keeps the two locked pages and removes the legacy pages and lockedCount
        // keys.
        KnowledgeJournalItem.setNotePages(two, List.of("mine"));
        assertEquals(List.of("a", "b", "mine"), KnowledgeJournalItem.getDisplayPages(two));
        CompoundTag tag = two.getTag();
        assertFalse(tag.m_128441_("pages") || tag.m_128441_("lockedCount"));
        ItemStack other = legacy(2);
        // Replacing the locked part keeps the legacy notes c, d and e after it.
        KnowledgeJournalItem.setLockedPages(other, List.of("research"));
        assertEquals(List.of("research", "c", "d", "e"), KnowledgeJournalItem.getDisplayPages(other));
        // A journal with no data still displays one empty page.
        assertEquals(List.of(""), KnowledgeJournalItem.getDisplayPages(new ItemStack(JOURNAL)));
    }
}
