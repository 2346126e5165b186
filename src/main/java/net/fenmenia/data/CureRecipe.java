package net.fenmenia.data;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

/**
 * Cure recipe for a disease: a list of {@link #ingredients} plus the bottle item.
 */
public record CureRecipe(List<CureIngredient> ingredients, ResourceLocation bottleItem) {

    public CompoundTag toNbt() {
        var tag = new CompoundTag();
        tag.m_128359_("bottleItem", bottleItem.toString());
        var list = new ListTag();
        for (var i : ingredients) list.add(i.toNbt());
        tag.m_128365_("ingredients", list);
        return tag;
    }

    public static CureRecipe fromNbt(CompoundTag tag) {
        ResourceLocation bottle = ResourceLocation.parse(tag.m_128461_("bottleItem"));
        // Type 10 is a compound tag, so entries of any other type are not read.
        ListTag list = tag.m_128437_("ingredients", 10);
        List<CureIngredient> ingredients = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ingredients.add(CureIngredient.fromNbt(list.m_128728_(i)));
        }
        return new CureRecipe(ingredients, bottle);
    }

    /**
     * Multiset-match: returns true if the player's submitted item bag contains exactly
     * the same multiset as required by the recipe, and the bottle matches.
     */
    public boolean matches(List<ResourceLocation> presented, ResourceLocation bottle) {
        if (!bottleItem.equals(bottle)) return false;
        // Sizes must match first; with equal sizes, removing each required item once leaves
        // nothing only for the same multiset.
        if (presented.size() != ingredients.size()) return false;
        List<ResourceLocation> required = ingredients.stream()
                .map(CureIngredient::item)
                .collect(Collectors.toCollection(ArrayList::new));
        List<ResourceLocation> copy = new ArrayList<>(presented);
        for (var need : required) {
            // Each remove takes a single occurrence, so an item required twice must be presented
            // twice.
            if (!copy.remove(need)) return false;
        }
        return copy.isEmpty();
    }
}
