// Stand-in for net.minecraft.world.item.ItemStack (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item, with an optional NBT tag. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // --- item and count ---

    /** getItem (AIR when empty). */
    public Item m_41720_() {
        return isEmpty() ? Items.AIR : item;
    }

    public Item getItem() { return m_41720_(); }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public boolean isEmpty() { return m_41619_(); }

    /** getCount */
    public int m_41613_() { return isEmpty() ? 0 : count; }

    public int getCount() { return m_41613_(); }

    /** setCount */
    public void m_41764_(int count) {
        if (this == f_41583_) return;
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int amount) { m_41764_(count - amount); }

    public void shrink(int amount) { m_41774_(amount); }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().getMaxStackSize(); }

    /** copy */
    public ItemStack m_41777_() {
        if (isEmpty()) return f_41583_;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.copy();
        return c;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** is(TagKey): the item's registry id is listed in the loaded tag. */
    public boolean m_204117_(TagKey<Item> key) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        return id != null && key.contains(id);
    }

    // --- NBT ---

    /** hasTag */
    public boolean m_41782_() { return !isEmpty() && tag != null; }

    public boolean hasTag() { return m_41782_(); }

    /** getTag (nullable) */
    @Nullable
    public CompoundTag m_41783_() { return tag; }

    @Nullable
    public CompoundTag getTag() { return m_41783_(); }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() { return m_41784_(); }

    /** Host-side: replace the tag (null clears it). */
    public void setTag(@Nullable CompoundTag tag) {
        if (this == f_41583_) return;
        this.tag = tag;
    }

    // --- Forge container item ---

    public boolean hasCraftingRemainingItem() {
        return m_41720_().getCraftingRemainder() != null;
    }

    public ItemStack getCraftingRemainingItem() {
        Item rest = m_41720_().getCraftingRemainder();
        return rest == null ? f_41583_ : new ItemStack(rest);
    }

    // --- names ---

    /**
     * getHoverName. Uses the translation when there is one, otherwise a readable name made from
     * the registry path (vanilla names are not in the mod's lang file).
     */
    public Component m_41786_() {
        // Unlike the game, this stub never reads a custom display name from the stack's NBT and
        // never asks the item for its name. When a translation key has no entry, the game shows
        // the raw key, but this stub builds a name from the registry path instead
        // (minecraft:glass_bottle gives "Glass Bottle").
        Item it = m_41720_();
        if (it == Items.f_42589_) {
            Potion p = PotionUtils.m_43579_(this);
            ResourceLocation pid = ForgeRegistries.POTIONS.getKey(p);
            String path = pid == null ? "empty" : pid.getPath();
            String key = "item.minecraft.potion.effect." + path;
            Component translated = Component.m_237115_(key);
            if (!translated.getString().equals(key)) return translated;
            if (p == Potions.WATER) return Component.m_237113_("Water Bottle");
            if (p == Potions.EMPTY) return Component.m_237113_("Uncraftable Potion");
            return Component.m_237113_(readable(path) + " Potion");
        }
        String key = it.m_5524_();
        Component translated = Component.m_237115_(key);
        if (!translated.getString().equals(key)) return translated;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(it);
        return Component.m_237113_(id == null ? key : readable(id.getPath()));
    }

    /** "glass_bottle" -> "Glass Bottle". */
    private static String readable(String path) {
        StringBuilder sb = new StringBuilder();
        for (String w : path.substring(path.lastIndexOf('/') + 1).split("_")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }

    // --- comparisons (host-side) ---

    /** Host-side: same item and equal tags (stackable together). */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (a.m_41720_() != b.m_41720_()) return false;
        CompoundTag ta = a.hasTag() ? a.tag : null;
        CompoundTag tb = b.hasTag() ? b.tag : null;
        return ta == null ? tb == null : ta.equals(tb);
    }
}
