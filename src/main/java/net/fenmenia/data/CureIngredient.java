package net.fenmenia.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * One slot in a disease's cure recipe, remembering the symptom
 * {@link #sourceSymptom} it was chosen for.
 */
public record CureIngredient(ResourceLocation item, int count, ResourceLocation sourceSymptom) {

    /**
     * Ids are stored as strings and read back with ResourceLocation.parse.
     */
    public CompoundTag toNbt() {
        var tag = new CompoundTag();
        tag.m_128359_("item", item.toString());
        tag.m_128405_("count", count);
        tag.m_128359_("sourceSymptom", sourceSymptom.toString());
        return tag;
    }

    public static CureIngredient fromNbt(CompoundTag tag) {
        return new CureIngredient(
                ResourceLocation.parse(tag.m_128461_("item")),
                tag.m_128451_("count"),
                ResourceLocation.parse(tag.m_128461_("sourceSymptom")));
    }
}
