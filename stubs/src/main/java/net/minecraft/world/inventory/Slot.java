// Stand-in for net.minecraft.world.inventory.Slot (plain host stand-in, not the real Minecraft).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One menu slot looking at one index of a container. */
public class Slot {
    /** Host-side: the container and its slot index this slot shows. */
    public final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        // x and y are not kept here. Minecraft stores them.
        this.slot = slot;
    }

    /** Host-side: index within the container. */
    public int getContainerSlot() { return slot; }

    /** getItem */
    public ItemStack m_7993_() { return container.m_8020_(slot); }

    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    /** set: puts the stack in the container, then setChanged. */
    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() { container.m_6596_(); }

    /** mayPlace; default true */
    public boolean m_5857_(ItemStack stack) { return true; }

    /** onTake; default setChanged */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /** onQuickCraft(new, old): nothing to do for plain slots. */
    public void m_40234_(ItemStack newStack, ItemStack oldStack) {}

    /** Host-side: most this slot holds of the stack. */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(container.m_6893_(), stack.m_41741_());
    }
}
