// Stand-in for net.minecraft.world.Container (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A fixed number of item slots. SRG methods are the contract; readable defaults forward to them. */
public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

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

    /** stillValid */
    default boolean m_6542_(Player player) { return true; }

    /** Max stack size for any slot. */
    default int m_6893_() { return 64; }

    /** clearContent */
    default void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) m_8016_(i);
    }

    // Readable forms (host-side).
    default int getContainerSize() { return m_6643_(); }
    default ItemStack getItem(int slot) { return m_8020_(slot); }
    default void setItem(int slot, ItemStack stack) { m_6836_(slot, stack); }
    default ItemStack removeItem(int slot, int count) { return m_7407_(slot, count); }
    default void setChanged() { m_6596_(); }
}
