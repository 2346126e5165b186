// Stand-in for net.minecraft.tags.ItemTags (plain host stand-in, not the real Minecraft).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Item tag keys. */
public final class ItemTags {
    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.ITEM, id);
    }
}
