// Stand-in for net.minecraft.world.entity.player.Inventory (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * A player's inventory: slots 0-35 main (0-8 hotbar), 36-39 armour (feet, legs, chest, head),
 * 40 offhand. The selected hotbar slot (0 unless changed) is the main hand.
 */
public class Inventory implements Container {
    public static final int MAIN_SIZE = 36;
    public static final int ARMOR_START = 36;
    public static final int OFFHAND_SLOT = 40;

    /** player */
    public final Player f_35978_;
    /** Host-side: main (36), armour (4) and offhand (1) stacks. */
    public final NonNullList<ItemStack> items = NonNullList.withSize(MAIN_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    /** Host-side: selected hotbar slot. */
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** Host-side: the main-hand stack. */
    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * add: merges into stacks of the same item (held slot first), then fills the first empty main
     * slots. The stack is shrunk
     * by what went in; false when some of it did not fit.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = Math.min(stack.m_41741_(), m_6893_());
        // The offhand is never merged into here. Minecraft tries it right after the held slot.
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            ItemStack there = items.get(slotOrder(i));
            if (there.m_41619_() || !ItemStack.isSameItemSameTags(stack, there)) continue;
            int n = Math.min(max - there.m_41613_(), stack.m_41613_());
            if (n <= 0) continue;
            there.m_41764_(there.m_41613_() + n);
            stack.m_41774_(n);
        }
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            int slot = i;
            if (!items.get(slot).m_41619_()) continue;
            int n = Math.min(max, stack.m_41613_());
            ItemStack put = stack.m_41777_();
            put.m_41764_(n);
            items.set(slot, put);
            stack.m_41774_(n);
        }
        // No creative case here. For a creative player, Minecraft empties the leftover and returns
        // true.
        return stack.m_41619_();
    }

    public boolean add(ItemStack stack) { return m_36054_(stack); }

    /** Merge order: selected slot first, then the rest in order. */
    private int slotOrder(int i) {
        if (i == 0) return selected;
        return i <= selected ? i - 1 : i;
    }

    // --- Container ---

    @Override
    public int m_6643_() { return MAIN_SIZE + 4 + 1; }

    private NonNullList<ItemStack> listFor(int slot) {
        if (slot < MAIN_SIZE) return items;
        if (slot < OFFHAND_SLOT) return armor;
        return offhand;
    }

    private int indexIn(int slot) {
        if (slot < MAIN_SIZE) return slot;
        if (slot < OFFHAND_SLOT) return slot - ARMOR_START;
        return slot - OFFHAND_SLOT;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return listFor(slot).get(indexIn(slot));
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_() || count <= 0) return ItemStack.f_41583_;
        int n = Math.min(count, cur.m_41613_());
        ItemStack taken = cur.m_41777_();
        taken.m_41764_(n);
        cur.m_41774_(n);
        if (cur.m_41619_()) listFor(slot).set(indexIn(slot), ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_()) return ItemStack.f_41583_;
        listFor(slot).set(indexIn(slot), ItemStack.f_41583_);
        return cur;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 0 || slot >= m_6643_()) return;
        listFor(slot).set(indexIn(slot), stack);
    }

    /**
     * Does nothing here. Minecraft's Inventory counts each change.
     */
    @Override
    public void m_6596_() {}
}
