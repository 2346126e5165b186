package net.fenmenia.util;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.SeverityTier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shared logic for resolving severity-tier potion bases from {@code tierBases}.
 *
 * <p>Each tier entry has the form {@code TIER=base,base,...}, a comma-separated list of alternatives.
 * A base may pin a potion type ({@code |potion:<potion id>}) so only that exact
 * contents satisfies it; without it any item matching the base id qualifies.</p>
 */
public final class MedicineBases {

    private MedicineBases() {}

    /** One acceptable base: a required item, optionally with a required potion type. */
    public record BaseSpec(ResourceLocation item, @Nullable ResourceLocation potion) {}

    /** Tier bases synced from the server; null when the local config is used. */
    private static volatile List<? extends String> remoteTierBases = null;

    public static void setRemote(List<String> entries) {
        remoteTierBases = entries;
    }

    private static volatile Map<SeverityTier, List<BaseSpec>> tierBaseMap = new EnumMap<>(SeverityTier.class);
    private static volatile Set<ResourceLocation> knownBaseItems = Set.of();
    private static volatile List<? extends String> tierBasesSrc;
    private static List<? extends String> refundsSrc;

    private static void refreshBases() {
        // A synced snapshot takes precedence; otherwise the live config value is read.
        List<? extends String> remote = remoteTierBases;
        // Config lists are handed out as new instances when they change, so an identity check is
        // enough to detect a reload or a new sync. Comparing contents would reparse on every call.
        List<? extends String> src = remote != null ? remote : DiseaseConfig.TIER_BASES.get();
        // Reparse only when the source list instance changed.
        if (src == tierBasesSrc) return;
        Map<SeverityTier, List<BaseSpec>> map = new EnumMap<>(SeverityTier.class);
        Set<ResourceLocation> items = new HashSet<>();
        for (String entry : src) {
            int eq = entry.indexOf('=');
            // Entries with no '=' or an empty tier name are skipped rather than failing the whole
            // list.
            if (eq <= 0) continue;
            SeverityTier tier = SeverityTier.parse(entry.substring(0, eq).trim(), null);
            if (tier == null) continue;
            List<BaseSpec> specs = new ArrayList<>();
            for (String part : entry.substring(eq + 1).split(",")) {
                BaseSpec spec = parseSpec(part.trim());
                if (spec != null) {
                    specs.add(spec);
                    items.add(spec.item());
                }
            }
            // A tier whose alternatives all fail to parse stays absent, so lookups for it return
            // null or false as if it were unconfigured.
            if (!specs.isEmpty()) map.put(tier, specs);
        }
        // Both caches are replaced before the source is recorded, so a reader never pairs the new
        // source with old maps.
        tierBaseMap = map;
        knownBaseItems = items;
        tierBasesSrc = src;
    }

    /** Parses {@code "item_id"} or {@code "item_id|potion:potion_id"}; null if malformed. */
    @Nullable
    private static BaseSpec parseSpec(String spec) {
        String itemPart = spec;
        ResourceLocation potion = null;
        int bar = spec.indexOf('|');
        // Only the first '|' splits the item from the pin. A suffix that isn't "potion:..." is
        // ignored and leaves the base unpinned.
        if (bar >= 0) {
            itemPart = spec.substring(0, bar).trim();
            String rest = spec.substring(bar + 1).trim();
            if (rest.startsWith("potion:")) {
                potion = ResourceLocation.m_135820_(rest.substring("potion:".length()).trim());
                if (potion == null) return null;
            }
        }
        ResourceLocation item = ResourceLocation.m_135820_(itemPart);
        return item == null ? null : new BaseSpec(item, potion);
    }

    /**
     * First present-in-registry alternative for a tier, falling back to the first configured one;
     * null if none configured.
     */
    @Nullable
    public static BaseSpec baseFor(SeverityTier tier) {
        refreshBases();
        List<BaseSpec> specs = tierBaseMap.get(tier);
        if (specs == null || specs.isEmpty()) return null;
        for (BaseSpec spec : specs) {
            if (ForgeRegistries.ITEMS.containsKey(spec.item())) return spec;
        }
        // When no alternative is registered, the first one is still returned so labels can show
        // its raw id.
        return specs.get(0);
    }

    /** True when the stack is an acceptable base for the tier (item, and pinned potion if any). */
    public static boolean matches(ItemStack stack, SeverityTier tier) {
        refreshBases();
        List<BaseSpec> specs = tierBaseMap.get(tier);
        // An empty stack never matches, even when its item id would.
        if (specs == null || stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) return false;
        for (BaseSpec spec : specs) {
            if (!id.equals(spec.item())) continue;
            if (spec.potion() != null) {
                Potion potionType = PotionUtils.m_43579_(stack);
                // A pinned base rejects a stack whose potion contents differ, even when the item
                // id is the same.
                if (!spec.potion().equals(ForgeRegistries.POTIONS.getKey(potionType))) continue;
            }
            return true;
        }
        return false;
    }

    /** Display name of the tier's base, or "(none)" when unconfigured. */
    public static String baseLabel(SeverityTier tier) {
        refreshBases();
        BaseSpec spec = baseFor(tier);
        if (spec == null) return "(none)";
        Item item = ForgeRegistries.ITEMS.getValue(spec.item());
        if (item == null) return spec.item().toString();
        ItemStack stack = new ItemStack(item);
        if (spec.potion() != null) {
            Potion potionType = ForgeRegistries.POTIONS.getValue(spec.potion());
            if (potionType != null) stack = PotionUtils.m_43549_(stack, potionType);
        }
        return stack.m_41786_().getString();
    }

    /** True when the stack is any configured tier base. */
    public static boolean isKnownBase(ItemStack stack) {
        refreshBases();
        if (stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Only item ids are collected, so a stack of a listed item counts here even when its
        // potion pin wouldn't match.
        return id != null && knownBaseItems.contains(id);
    }

    // Parsed refund overrides, rebuilt when the config list changes.
    private static Map<ResourceLocation, ResourceLocation> refundOverrides = new HashMap<>();

    private static Map<ResourceLocation, ResourceLocation> refundOverrides() {
        List<? extends String> src = DiseaseConfig.BASE_REFUNDS.get();
        // This map is rebuilt only when the config hands out a new list instance; synced tier
        // bases do not affect refunds.
        if (src != refundsSrc) {
            Map<ResourceLocation, ResourceLocation> map = new HashMap<>();
            for (String entry : src) {
                int eq = entry.indexOf('=');
                if (eq <= 0) continue;
                ResourceLocation from = ResourceLocation.m_135820_(entry.substring(0, eq).trim());
                ResourceLocation to = ResourceLocation.m_135820_(entry.substring(eq + 1).trim());
                // A pair where either side fails to parse is dropped; later duplicates of the same
                // source id overwrite earlier ones.
                if (from != null && to != null) map.put(from, to);
            }
            refundOverrides = map;
            refundsSrc = src;
        }
        return refundOverrides;
    }

    /**
     * Item returned after consuming a base: a configured override, an empty bucket for buckets,
     * a glass bottle for potions and bottles, otherwise the crafting remainder or nothing.
     */
    public static ItemStack refundFor(ItemStack base) {
        if (base.m_41619_()) return ItemStack.f_41583_;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(base.m_41720_());
        ResourceLocation override = id == null ? null : refundOverrides().get(id);
        if (override != null) {
            Item it = ForgeRegistries.ITEMS.getValue(override);
            // An override naming an unregistered item refunds nothing instead of falling back to
            // the defaults below.
            return it != null ? new ItemStack(it) : ItemStack.f_41583_;
        }
        // Matching is by path suffix, so any mod's "*_bucket" item refunds a vanilla empty bucket.
        if (id != null && id.m_135815_().endsWith("_bucket")) return new ItemStack(Items.f_42446_);
        if (base.m_41720_() == Items.f_42589_ || (id != null && id.m_135815_().endsWith("_bottle"))) {
            return new ItemStack(Items.f_42590_);
        }
        if (base.hasCraftingRemainingItem()) return base.getCraftingRemainingItem();
        return ItemStack.f_41583_;
    }
}
