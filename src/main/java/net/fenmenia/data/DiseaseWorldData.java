package net.fenmenia.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.fenmenia.DiseaseMod;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.util.DiseaseConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.registries.ForgeRegistries;

public class DiseaseWorldData extends SavedData {

    // Current on-disk format version; older saves pass through migrate() on load.
    private int dataVersion = DiseaseConstants.DATA_VERSION;

    private final Map<String, Disease> diseases = new HashMap<>();
    /** Immutable snapshot of the disease values; cleared whenever the collection changes. */
    @Nullable
    private List<Disease> cachedValues;

    public static DiseaseWorldData getOrCreate(Level level) {
        // Always stored on the overworld, so every dimension shares one disease set.
        ServerLevel overworld = Objects.requireNonNull(level.m_7654_()).m_129880_(Level.f_46428_);
        return overworld.m_8895_().m_164861_(
                DiseaseWorldData::load,
                DiseaseWorldData::new,
                DiseaseConstants.WORLD_DATA_KEY
        );
    }

    public boolean isEmpty() {
        return diseases.isEmpty();
    }

    @Nullable
    public Disease getDisease(String name) {
        return diseases.get(name);
    }

    public Collection<Disease> getAllDiseases() {
        return Collections.unmodifiableCollection(diseases.values());
    }

    public boolean hasDisease(String name) {
        return diseases.containsKey(name);
    }

    public int count() {
        return diseases.size();
    }

    /**
     * Returns the cached snapshot, rebuilding it after the disease collection has changed.
     */
    private List<Disease> values() {
        List<Disease> v = cachedValues;
        if (v == null) {
            v = List.copyOf(diseases.values());
            cachedValues = v;
        }
        return v;
    }

    public Optional<Disease> getRandomFoodBorneDisease(RandomSource random) {
        List<Disease> all = values();
        List<Disease> foodDiseases = new ArrayList<>(all.size());
        for (Disease d : all) {
            if (d.hasDistribution(DistributionType.FOOD)) foodDiseases.add(d);
        }
        if (foodDiseases.isEmpty()) return Optional.empty();
        return Optional.of(foodDiseases.get(random.m_188503_(foodDiseases.size())));
    }

    public Optional<Disease> getRandomDisease(RandomSource random) {
        List<Disease> v = values();
        if (v.isEmpty()) return Optional.empty();
        return Optional.of(v.get(random.m_188503_(v.size())));
    }

    public void addDisease(Disease disease) {
        diseases.put(disease.name(), disease);
        // The snapshot must be dropped on every change, otherwise random picks would return
        // removed or stale entries.
        cachedValues = null;
        m_77762_();
    }

    public boolean removeDisease(String name) {
        boolean removed = diseases.remove(name) != null;
        if (removed) {
            cachedValues = null;
            m_77762_();
        }
        return removed;
    }

    /**
     * Rebuilds the stored cure recipe of any disease whose size disagrees with the configured
     * target: {@code clamp(perSymptom * symptoms, 1, cap)}. The symptom set, ticks, tier and
     * terminal are untouched. The regenerated recipe is seeded from the disease name, so repeated
     * runs are stable. Returns the number of diseases changed.
     */
    public int normalizeRecipes() {
        int perSymptom = DiseaseConfig.INGREDIENTS_PER_SYMPTOM.get();
        int maxCap = DiseaseConfig.CURE_INGREDIENT_COUNT.get();
        int changed = 0;
        // Iterates over a copy because the loop body puts back into the same map.
        for (Disease d : new ArrayList<>(diseases.values())) {
            // Example: 3 symptoms at 2 per symptom with cap 5 gives min(6, 5) = 5; zero symptoms
            // still give 1.
            int target = Math.max(1, Math.min(d.symptoms().size() * perSymptom, maxCap));
            if (d.cureRecipe().ingredients().size() == target) continue;
            CureRecipe newRecipe = CureGenerator.generateCureRecipe(
                    RandomSource.m_216335_(d.name().hashCode()), d.symptoms(), d.resistance());
            diseases.put(d.name(), new Disease(d.name(), d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                    d.infectivity(), d.resistance(), d.distribution(), d.symptoms(),
                    newRecipe, d.tier(), d.terminalSymptom()));
            changed++;
        }
        if (changed > 0) {
            cachedValues = null;
            m_77762_();
        }
        return changed;
    }

    /**
     * Regenerates the stored recipe of any disease carrying an ingredient that is no longer
     * registered or no longer belongs to its cure pool. Returns the number of diseases changed.
     */
    public int refreshRecipesForPools() {
        int changed = 0;
        for (Disease d : new ArrayList<>(diseases.values())) {
            // The allowed set is the union of every symptom's cure pool plus the shared fallback
            // pool.
            Set<ResourceLocation> universe = new HashSet<>();
            for (ResourceLocation symptom : d.symptoms()) universe.addAll(SymptomCureLoader.INSTANCE.getCurePool(symptom));
            universe.addAll(SymptomCureLoader.INSTANCE.getFallbackPool());

            boolean stale = false;
            for (CureIngredient ing : d.cureRecipe().ingredients()) {
                // An ingredient that is no longer registered at all counts as stale too,
                // not just one that dropped out of the pool.
                if (!ForgeRegistries.ITEMS.containsKey(ing.item()) || !universe.contains(ing.item())) { stale = true; break; }
            }
            if (stale) {
                CureRecipe newRecipe = CureGenerator.generateCureRecipe(
                        RandomSource.m_216335_(d.name().hashCode()), d.symptoms(), d.resistance());
                diseases.put(d.name(), new Disease(d.name(), d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                        d.infectivity(), d.resistance(), d.distribution(), d.symptoms(),
                        newRecipe, d.tier(), d.terminalSymptom()));
                changed++;
            }
        }
        if (changed > 0) { cachedValues = null; m_77762_(); }
        return changed;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("dataVersion", dataVersion);
        ListTag list = new ListTag();
        // Order of saved entries follows HashMap iteration and is not stable.
        for (Disease d : diseases.values()) {
            list.add(d.toNbt());
        }
        tag.m_128365_("diseases", list);
        return tag;
    }

    public static DiseaseWorldData load(CompoundTag tag) {
        DiseaseWorldData data = new DiseaseWorldData();
        // A missing version reads as 0 and is treated as the oldest format.
        int version = tag.m_128451_("dataVersion"); // 0 when missing

        if (version < DiseaseConstants.DATA_VERSION) {
            migrate(tag, version);
        }

        ListTag list = tag.m_128437_("diseases", 10);
        for (int i = 0; i < list.size(); i++) {
            try {
                Disease d = Disease.fromNbt(list.m_128728_(i));
                data.diseases.put(d.name(), d);
            } catch (Exception e) {
                DiseaseMod.LOGGER.error("Failed to load disease at index {}: {}", i, e.getMessage());
            }
        }

        // After loading, the data is always saved back in the current version.
        data.dataVersion = DiseaseConstants.DATA_VERSION;
        return data;
    }

    /**
     * Version-gated migration. New-format fields are already derived defensively in
     * {@link Disease#fromNbt}; currently this only logs the upgrade.
     */
    private static void migrate(CompoundTag tag, int fromVersion) {
        DiseaseMod.LOGGER.info("Migrating DiseaseWorldData from version {} to {}", fromVersion, DiseaseConstants.DATA_VERSION);
    }
}
