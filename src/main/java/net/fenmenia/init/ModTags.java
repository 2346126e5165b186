/*
 * Holds tag keys that the mod's code checks against. The keys name tags under "fenmenia"; which
 * items or entity types belong to each tag is set by data files, not here.
 */
package net.fenmenia.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for all item and entity type tags in the mod.
 */
public final class ModTags {

    private ModTags() {}

    /**
     * The nested classes group keys by registry: Items holds item tags and EntityTypes holds
     * entity type tags.
     */
    public static final class Items {
        public static final TagKey<Item> RAW_FOOD =
                ItemTags.create(ResourceLocation.fromNamespaceAndPath("fenmenia", "raw_food"));
    }

    public static final class EntityTypes {
        /**
         * Built from the entity type registry key, so this tag can only ever match entity types.
         */
        public static final TagKey<EntityType<?>> INFECTABLE =
                TagKey.m_203882_(ForgeRegistries.Keys.ENTITY_TYPES,
                        ResourceLocation.fromNamespaceAndPath("fenmenia", "infectable"));
    }
}
