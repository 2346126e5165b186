/*
 * Keeps a client-side copy of the known diseases in one static map keyed by disease name. set
 * replaces the whole contents and clear empties it. Readers look diseases up by name or get a
 * read-only view of all of them.
 */
package net.fenmenia.client;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.fenmenia.data.Disease;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side cache of known diseases, keyed by name.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientDiseaseCache {
    private ClientDiseaseCache() {
    }

    /**
     * Shared by every caller. If two diseases in a list passed to set have the same name, the
     * later one overwrites the earlier.
     */
    private static final Map<String, Disease> DISEASES = new HashMap<>();

    public static void set(List<Disease> diseases) {
        // Clearing first makes sure no disease from an earlier list survives if it is missing from
        // the new one.
        DISEASES.clear();
        diseases.forEach(d -> DISEASES.put(d.name(), d));
    }

    public static void clear() {
        DISEASES.clear();
    }

    @Nullable
    public static Disease getDisease(String name) {
        return DISEASES.get(name);
    }

    public static Collection<Disease> getAllDiseases() {
        // The view is backed by the map, so later set or clear calls show through it.
        return Collections.unmodifiableCollection(DISEASES.values());
    }

    public static boolean isEmpty() {
        return DISEASES.isEmpty();
    }
}
