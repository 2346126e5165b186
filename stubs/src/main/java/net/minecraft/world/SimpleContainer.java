// Stand-in for net.minecraft.world.SimpleContainer (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A plain list of slots; setItem, removeItem and setChanged notify the listeners. */
public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.f_41583_);
    }

    /** addListener */
    public void m_19164_(ContainerListener listener) {
        listeners.add(listener);
    }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_() || count <= 0) return ItemStack.f_41583_;
        int n = Math.min(count, cur.m_41613_());
        ItemStack taken = cur.m_41777_();
        taken.m_41764_(n);
        cur.m_41774_(n);
        if (cur.m_41619_()) items.set(slot, ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // An out-of-range slot gives the empty stack in this stub, because m_8020_ checks the
        // index; Minecraft's removeItemNoUpdate reads the list directly and throws.
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return cur;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public void m_6596_() {
        for (ContainerListener l : new ArrayList<>(listeners)) l.m_5757_(this);
    }
}
