// Stand-in for net.minecraft.world.level.ItemLike (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (an Item, or a Block with its item). */
public interface ItemLike {
    Item m_5456_();
}
