package net.fenmenia.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenmenia.DiseaseMod;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.util.DiseaseConstants;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds the effect-to-ingredient cure table on each data reload. Data files merge first, then the
 * config-directory JSON, then the TOML adds, and the TOML removals come last so they win.
 */
public class SymptomCureLoader extends SimpleJsonResourceReloadListener {

    /** spaced-out JSON instance for the config directory template */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** compact JSON instance for data and config-file parsing */
    private static final Gson GSON_COMPACT = new GsonBuilder().create();
    /**
     * Single shared instance. Its fields are replaced whole, never edited in place.
     */
    public static final SymptomCureLoader INSTANCE = new SymptomCureLoader();

    /** effect ID → accepted ingredient item IDs (all merged data files + config additions), absent items pruned */
    private Map<ResourceLocation, List<ResourceLocation>> cureMap = new HashMap<>();
    /** all ingredient items in the whole cureMap + fallback pool */
    private Set<ResourceLocation> allIngredients = new HashSet<>();

    /** parse of the fallback ingredients list, keyed to the config list instance so it only re-parses when that changes */
    private List<? extends String> fallbackSrc;
    /**
     * Stays empty until the first getFallbackPool call parses the config list.
     */
    private List<ResourceLocation> fallbackPool = List.of();

    private SymptomCureLoader() {
        // Reads every JSON file under the symptom_cures data folder. Files with the same path from
        // different packs arrive already resolved to one entry.
        super(GSON_COMPACT, "symptom_cures");
    }

    protected void apply(Map<ResourceLocation, JsonElement> objects,
                          ResourceManager manager,
                          ProfilerFiller profiler) {
        // 1. jar data first, then /config/fenmenia/symptom_cures.json, then both
        //    TOML layers (custom adds, remove drops), normalized into one per-effect mapping
        Map<ResourceLocation, List<ResourceLocation>> merged = new HashMap<>();
        for (Map.Entry<ResourceLocation, JsonElement> entry : objects.entrySet()) {
            // A file whose root is not an object contributes nothing and logs nothing.
            if (!entry.getValue().isJsonObject()) continue;
            parseAndMerge(entry.getValue().getAsJsonObject(), merged);
        }
        applyConfigFileAdditions(merged);
        applyTomlMappings(merged, DiseaseConfig.CURE_CUSTOM_MAPPINGS.get(), true);
        // Removals run after every add, so they can also strip entries that come from data files
        // or the config-directory JSON.
        applyTomlMappings(merged, DiseaseConfig.CURE_REMOVE_MAPPINGS.get(), false);

        // 2. prune ingredients whose item isn't registered (absent dependency mods)
        int droppedItems = 0;
        Map<ResourceLocation, List<ResourceLocation>> filtered = new HashMap<>();
        for (Map.Entry<ResourceLocation, List<ResourceLocation>> e : merged.entrySet()) {
            List<ResourceLocation> present = new ArrayList<>();
            for (ResourceLocation item : e.getValue()) {
                // An unregistered item counts as dropped once per occurrence, duplicates included.
                if (!ForgeRegistries.ITEMS.containsKey(item)) {
                    droppedItems++;
                    continue;
                }
                // Removes duplicates while keeping the first-seen order. Each check is a linear
                // scan, which is fine for short lists.
                if (!present.contains(item)) present.add(item);
            }
            // An effect whose list becomes empty is left out, so it falls back to the fallback
            // pool.
            if (!present.isEmpty()) filtered.put(e.getKey(), present);
        }
        // The lists inside are still mutable ArrayLists, so only the outer map is immutable.
        cureMap = Map.copyOf(filtered);

        // 3. build allIngredients from cure pools plus registered fallback items
        Set<ResourceLocation> ingredients = new HashSet<>();
        filtered.values().forEach(ingredients::addAll);
        for (ResourceLocation fb : getFallbackPool()) {
            // Fallback items count toward the logged ingredient total only if they are registered.
            if (ForgeRegistries.ITEMS.containsKey(fb)) ingredients.add(fb);
        }
        allIngredients = Set.copyOf(ingredients);

        DiseaseMod.LOGGER.info("[SymptomCureLoader] Loaded cure mappings for {} effects, {} unique ingredients ({} absent items filtered)",
                cureMap.size(), allIngredients.size(), droppedItems);
    }

    /**
     * Accepted ingredients for an effect. Per-effect mapping if non-empty;
     * otherwise the fallback pool.
     *
     * @param effectId registry id of the disease effect
     * @return ingredient pool for cure attempts
     */
    public List<ResourceLocation> getCurePool(ResourceLocation effectId) {
        List<ResourceLocation> pool = cureMap.get(effectId);
        // A missing effect or an empty list both return the fallback pool. Fallback entries are
        // not filtered against the item registry here.
        if (pool == null || pool.isEmpty()) return getFallbackPool();
        return pool;
    }

    /** fallback pool parsed from config, unparseable entries skipped */
    public List<ResourceLocation> getFallbackPool() {
        List<? extends String> src = DiseaseConfig.FALLBACK_INGREDIENTS.get();
        // Checks identity, not equality. A fresh list instance from the config forces a re-parse,
        // but an in-place edit to the same list would not.
        if (src != fallbackSrc) {
            List<ResourceLocation> parsed = new ArrayList<>(src.size());
            for (String s : src) {
                ResourceLocation rl = ResourceLocation.m_135820_(s);
                if (rl != null) parsed.add(rl);
            }
            fallbackPool = List.copyOf(parsed);
            fallbackSrc = src;
        }
        return fallbackPool;
    }

    /** whether this effect has its own mapping (vs. falling back) */
    public boolean hasMappingFor(ResourceLocation effectId) {
        // Must agree with the fallback condition in getCurePool.
        return cureMap.containsKey(effectId) && !cureMap.get(effectId).isEmpty();
    }

    /** whether this item id appears in any cure pool or the fallback pool */
    public boolean isKnownIngredient(ResourceLocation itemId) {
        return allIngredients.contains(itemId);
    }

    /** returns the full effect→ingredients map */
    public Map<ResourceLocation, List<ResourceLocation>> getCureMap() {
        return cureMap;
    }

    /**
     * Replaces the cure map from server-sync data and rebuilds
     * {@link #allIngredients} from it plus the registered fallback items.
     *
     * @param map effect ID → ingredient item IDs from the server
     */
    public void replaceFromNetwork(Map<ResourceLocation, List<ResourceLocation>> map) {
        // The server's lists are used without any registry pruning. Only the fallback items are
        // checked against the client registry.
        cureMap = Map.copyOf(map);
        Set<ResourceLocation> ingredients = new HashSet<>();
        map.values().forEach(ingredients::addAll);
        for (ResourceLocation fb : getFallbackPool()) {
            if (ForgeRegistries.ITEMS.containsKey(fb)) ingredients.add(fb);
        }
        allIngredients = Set.copyOf(ingredients);
        DiseaseMod.LOGGER.debug("[SymptomCureLoader] Applied {} effect mappings from server sync", cureMap.size());
    }

    // ---- helpers ----

    /**
     * Applies {@code effect_id=item_id} TOML override entries (added when
     * {@code add} is true, removed otherwise) onto the merged working map.
     * Splits at the last {@code =}. Malformed entries warn and are skipped.
     */
    private static void applyTomlMappings(Map<ResourceLocation, List<ResourceLocation>> target,
                                           List<? extends String> entries, boolean add) {
        for (String entry : entries) {
            int eq = entry.lastIndexOf('=');
            // A position of 0 means the effect id is empty. A position of -1 means there is no
            // '='.
            if (eq <= 0) {
                DiseaseMod.LOGGER.warn("[SymptomCureLoader] Invalid mapping '{}' (expected effect_id=item_id), skipping", entry);
                continue;
            }
            // Splitting at the last '=' keeps any '=' in the left part as part of the effect id.
            ResourceLocation effectId = ResourceLocation.m_135820_(entry.substring(0, eq).trim());
            ResourceLocation itemId = ResourceLocation.m_135820_(entry.substring(eq + 1).trim());
            if (effectId == null || itemId == null) {
                DiseaseMod.LOGGER.warn("[SymptomCureLoader] Invalid mapping '{}' (bad id), skipping", entry);
                continue;
            }
            if (add) {
                List<ResourceLocation> pool = target.computeIfAbsent(effectId, k -> new ArrayList<>());
                // Adds are deduplicated here, while JSON merges are deduplicated later, during
                // pruning.
                if (!pool.contains(itemId)) pool.add(itemId);
            } else {
                List<ResourceLocation> pool = target.get(effectId);
                // Removing from an effect with no list does nothing. Every matching entry is
                // removed, so a removal wins over additions.
                if (pool != null) pool.removeIf(itemId::equals);
            }
        }
    }

    /** parses the standard effect_id → [ingredient items] JSON shape into the working map */
    private static void parseAndMerge(JsonObject json,
                                       Map<ResourceLocation, List<ResourceLocation>> target) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            ResourceLocation effectId;
            try {
                effectId = ResourceLocation.parse(entry.getKey());
            } catch (Exception e) {
                DiseaseMod.LOGGER.warn("[SymptomCureLoader] Invalid effect ID '{}', skipping", entry.getKey());
                continue;
            }
            // A value that is not an array is skipped without a warning.
            if (!entry.getValue().isJsonArray()) continue;
            List<ResourceLocation> items = new ArrayList<>();
            for (JsonElement el : entry.getValue().getAsJsonArray()) {
                try {
                    // A non-string element throws inside getAsString; the warning logs the element
                    // itself, so that element is skipped like a malformed id.
                    items.add(ResourceLocation.parse(el.getAsString()));
                } catch (Exception e) {
                    DiseaseMod.LOGGER.warn("[SymptomCureLoader] Invalid item ID '{}', skipping", el);
                }
            }
            // Lists from several sources are appended together, so duplicates are allowed until
            // the pruning step.
            target.computeIfAbsent(effectId, k -> new ArrayList<>()).addAll(items);
        }
    }

    /**
     * Merges the config-directory additions file, generating an empty JSON
     * template at {@code /config/fenmenia/symptom_cures.json} if missing.
     */
    private void applyConfigFileAdditions(Map<ResourceLocation, List<ResourceLocation>> target) {
        Path configPath = FMLPaths.CONFIGDIR.get()
                .resolve(DiseaseConstants.CONFIG_DIR).resolve(DiseaseConstants.SYMPTOM_CURES_CONFIG);
        if (!Files.exists(configPath)) {
            // On first run the template is written and nothing is merged.
            writeDefaultConfigFile(configPath);
            return;
        }
        try (Reader reader = Files.newBufferedReader(configPath)) {
            // Malformed JSON throws a Gson parse exception, which the catch below logs as well.
            JsonObject json = GSON_COMPACT.fromJson(reader, JsonObject.class);
            // An empty file parses to null and is treated as having no additions.
            if (json == null) return;
            parseAndMerge(json, target);
            DiseaseMod.LOGGER.info("[SymptomCureLoader] Merged config-directory symptom_cures.json");
        } catch (IOException | JsonParseException e) {
            DiseaseMod.LOGGER.error("[SymptomCureLoader] Failed to read symptom_cures.json: {}", e.getMessage());
        }
    }

    /** writes an empty JSON object as the template */
    private void writeDefaultConfigFile(Path path) {
        try {
            // Creates the fenmenia subfolder if it does not exist yet.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(new JsonObject(), writer);
            }
            DiseaseMod.LOGGER.info("[SymptomCureLoader] Generated empty symptom_cures.json template at {}", path);
        } catch (IOException e) {
            DiseaseMod.LOGGER.error("[SymptomCureLoader] Failed to write default symptom_cures.json: {}", e.getMessage());
        }
    }

    /** reload entry point, delegates to {@link #apply} */
    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler) {
        apply(objects, manager, profiler);
    }
}
