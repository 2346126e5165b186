// Stand-in for net.minecraft.tags.TagKey (plain host stand-in, not the real Minecraft).
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A named tag in a registry. Host-side: loadTags reads the item and entity-type tag files; contains(id)
 * answers from them.
 */
public final class TagKey<T> {
    /** tag folder (below data/<ns>/tags/) for each registry id this stand-in loads */
    private static final Map<ResourceLocation, String> FOLDERS = Map.of(
            new ResourceLocation("minecraft", "item"), "items",
            new ResourceLocation("minecraft", "entity_type"), "entity_types");

    /** registry id -> tag id -> resolved member ids */
    private static volatile Map<ResourceLocation, Map<ResourceLocation, Set<ResourceLocation>>> loaded = Map.of();

    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = Objects.requireNonNull(registry);
        this.location = Objects.requireNonNull(location);
    }

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Each call gives a new key compared by identity; Minecraft's TagKey is a record, so equal
        // keys compare equal.
        return new TagKey<>(registry, location);
    }

    /** Host-side: true when id is a member of this tag (as loaded by loadTags). */
    public boolean contains(ResourceLocation id) {
        Map<ResourceLocation, Set<ResourceLocation>> tags = loaded.get(registry.location());
        if (tags == null) return false;
        Set<ResourceLocation> members = tags.get(location);
        return members != null && members.contains(id);
    }

    /**
     * Host-side: (re)load data/<ns>/tags/{items,entity_types}/<path>.json. Files with the
     * same tag id in several roots: values are merged unless one says "replace": true.
     * "#ns:tag" entries are resolved (cycles ignored); "required": false entries ({"id":..}) accepted.
     */
    public static void loadTags(ResourceManager rm) {
        Map<ResourceLocation, Map<ResourceLocation, Set<ResourceLocation>>> all = new HashMap<>();
        for (Map.Entry<ResourceLocation, String> reg : FOLDERS.entrySet()) {
            Map<ResourceLocation, JsonElement> files = rm.listJson("tags/" + reg.getValue());
            Map<ResourceLocation, List<String>> raw = new HashMap<>();
            for (Map.Entry<ResourceLocation, JsonElement> f : files.entrySet()) {
                if (!f.getValue().isJsonObject()) continue;
                JsonObject o = f.getValue().getAsJsonObject();
                List<String> vals = raw.computeIfAbsent(f.getKey(), k -> new ArrayList<>());
                if (o.has("replace") && o.get("replace").getAsBoolean()) vals.clear();
                JsonElement v = o.get("values");
                if (v == null || !v.isJsonArray()) continue;
                for (JsonElement e : (JsonArray) v) {
                    if (e.isJsonPrimitive()) vals.add(e.getAsString());
                    else if (e.isJsonObject() && e.getAsJsonObject().has("id")) vals.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
            Map<ResourceLocation, Set<ResourceLocation>> resolved = new HashMap<>();
            for (ResourceLocation tag : raw.keySet()) resolved.put(tag, resolve(tag, raw));
            all.put(reg.getKey(), resolved);
        }
        loaded = all;
    }

    /** Members of tag, following "#" references breadth-first (each tag visited once, so cycles end). */
    private static Set<ResourceLocation> resolve(ResourceLocation tag, Map<ResourceLocation, List<String>> raw) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        Set<ResourceLocation> seen = new HashSet<>();
        Deque<ResourceLocation> todo = new ArrayDeque<>(List.of(tag));
        while (!todo.isEmpty()) {
            ResourceLocation t = todo.poll();
            if (!seen.add(t)) continue;
            for (String s : raw.getOrDefault(t, List.of())) {
                boolean ref = s.startsWith("#");
                ResourceLocation id = ResourceLocation.m_135820_(ref ? s.substring(1) : s);
                if (id == null) continue;
                // Unknown ids and missing tags never fail here; in Minecraft a missing required
                // reference stops the tag loading.
                if (ref) todo.add(id); else out.add(id);
            }
        }
        return out;
    }
}
