// Stand-in for net.minecraft.world.Container (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots (SRG methods). */
public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** removeItem: takes up to count from the slot; returns what was taken. */
    ItemStack m_7407_(int slot, int count);

    /** removeItemNoUpdate: empties the slot without notifying. */
    ItemStack m_8016_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** Max stack size for any slot. */
    default int m_6893_() { return 64; }
}
