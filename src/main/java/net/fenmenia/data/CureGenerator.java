/*
 * Builds a random Disease. It draws stage durations from configured tick ranges and a set of
 * distribution types. It then draws a candidate (infectivity, resistance and a symptom list),
 * which can be steered toward a target severity tier. The candidate's symptoms are turned into a
 * cure recipe, and SeverityClassifier assigns the terminal value. The recipe gives each symptom a
 * number of ingredient slots and fills them either with picks kept distinct across the whole
 * disease or with independent per-symptom picks, depending on a config flag. All state is static,
 * and the only thing mutated is the RandomSource passed in. The draws happen in a fixed order:
 * durations, distribution, candidate, recipe.
 */
package net.fenmenia.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.util.DiseaseConstants;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Generates randomised Disease records and their cure recipes.
 */
public final class CureGenerator {
    private CureGenerator() {
    }

    // -------------------------------------------------------------------------
    // Main entry point
    // -------------------------------------------------------------------------

    public static Disease generateRandomDisease(RandomSource random, String name) {
        // Both bounds are inclusive through randomInRange. If the configured min is not below the
        // max, the min is used as is.
        int latency = randomInRange(random, DiseaseConfig.LATENCY_TICKS_MIN.get(), DiseaseConfig.LATENCY_TICKS_MAX.get());
        int incubation = randomInRange(random, DiseaseConfig.INCUBATION_TICKS_MIN.get(), DiseaseConfig.INCUBATION_TICKS_MAX.get());

        // Apply tick multipliers to progression times
        latency = (int) (latency * DiseaseConfig.LATENCY_TICK_MULTIPLIER.get());
        // The cast truncates. For example, 333 ticks with a 0.5 multiplier becomes 166, and 1000
        // ticks with 1.5 becomes 1500.
        incubation = (int) (incubation * DiseaseConfig.INCUBATION_TICK_MULTIPLIER.get());

        // Split incubation roughly in half between the two following stages
        int stage1 = latency;
        // Integer division puts the odd tick into stage3. An incubation of 1001 gives stage2 = 500
        // and stage3 = 501.
        int stage2 = incubation / 2;
        int stage3 = incubation - stage2;

        EnumSet<DistributionType> distribution = generateDistribution(random);
        // The candidate is drawn after the distribution, so changing this order changes which
        // random values each part consumes for a given seed.
        Candidate c = rollTowardTier(random);

        var cureRecipe = generateCureRecipe(random, c.symptoms, c.resistance);
        // The tier, infectivity and resistance come from the same candidate as the symptoms, so
        // the terminal assignment matches the recipe's symptoms.
        var terminal = SeverityClassifier.assignTerminal(c.symptoms, c.tier, c.infectivity, c.resistance);
        return new Disease(name, stage1, stage2, stage3,
                c.infectivity, c.resistance, distribution, c.symptoms, cureRecipe, c.tier, terminal);
    }

    /** A fully-rolled candidate: the drawn properties plus its derived tier. */
    private record Candidate(float infectivity, float resistance,
                             List<ResourceLocation> symptoms, SeverityTier tier) {
    }

    /** Draws one uniform-within-range candidate and classifies it. */
    private static Candidate sampleCandidate(RandomSource random) {
        // Each bound pair is read from config on every call. Inverted bounds give the configured
        // min.
        float infectivity = randomFloat(random, DiseaseConfig.INFECTIVITY_MIN.get(), DiseaseConfig.INFECTIVITY_MAX.get());
        float resistance = randomFloat(random, DiseaseConfig.RESISTANCE_MIN.get(), DiseaseConfig.RESISTANCE_MAX.get());
        List<ResourceLocation> symptoms = generateSymptoms(random);
        // The tier is computed once here and kept on the record, so rollTowardTier can compare it
        // without classifying again.
        SeverityTier tier = SeverityClassifier.classify(symptoms, infectivity, resistance);
        return new Candidate(infectivity, resistance, symptoms, tier);
    }

    /**
     * Rolls a severity-biased candidate: first draws a target tier, then
     * rejection-samples up to {@code SEVERITY_GENERATION_RETRIES} times for a
     * candidate whose own tier matches; failing that it returns the
     * closest-scoring attempt (ties broken by first occurrence). With severity
     * disabled it returns a raw sample with no biasing.
     */
    private static Candidate rollTowardTier(RandomSource random) {
        // With severity off, no target tier is drawn, so the random source is advanced less than
        // in the biased path.
        if (!DiseaseConfig.SEVERITY_ENABLED.get()) {
            return sampleCandidate(random);
        }
        SeverityTier target = SeverityClassifier.rollTargetTier(random);
        float targetMid = SeverityClassifier.bandMidpoint(target);
        int retries = DiseaseConfig.SEVERITY_GENERATION_RETRIES.get();
        Candidate closest = null;
        float closestDelta = Float.MAX_VALUE;
        // Each retry draws a whole new candidate, including a new symptom list.
        for (int i = 0; i < retries; i++) {
            Candidate c = sampleCandidate(random);
            if (c.tier == target) {
                return c;
            }
            // This is the distance between the candidate's score and the centre of the target
            // band. For example, with a midpoint of 0.5, scores of 0.3, 0.7 and 0.55 give deltas
            // of 0.2, 0.2 and 0.05, so the third attempt becomes the closest.
            float delta = Math.abs(SeverityClassifier.score(c.symptoms, c.infectivity, c.resistance) - targetMid);
            // A strict comparison keeps the earlier attempt on ties. In the example above, if only
            // the first two scores were drawn, the 0.3 candidate would win.
            if (delta < closestDelta) {
                closestDelta = delta;
                closest = c;
            }
        }
        return closest;
    }

    // -------------------------------------------------------------------------
    // Distribution generation
    // -------------------------------------------------------------------------

    private static EnumSet<DistributionType> generateDistribution(RandomSource random) {
        // Each enabled type rolls on its own against its configured chance, so a disease can
        // spread in several ways at once. A disabled type skips its roll and consumes no random
        // value.
        EnumSet<DistributionType> dist = EnumSet.noneOf(DistributionType.class);
        // Food
        if (DiseaseConfig.FOOD_ENABLED.get()
                && random.m_188501_() < DiseaseConfig.DIST_CHANCE_FOOD.get()) {
            dist.add(DistributionType.FOOD);
        }
        // Vicinity (airborne)
        if (DiseaseConfig.VICINITY_ENABLED.get()
                && random.m_188501_() < DiseaseConfig.DIST_CHANCE_AIRBORNE.get()) {
            dist.add(DistributionType.AIRBORNE);
        }
        // Injury (contact)
        if (DiseaseConfig.INJURY_ENABLED.get()
                && random.m_188501_() < DiseaseConfig.DIST_CHANCE_CONTACT.get()) {
            dist.add(DistributionType.CONTACT);
        }
        // Death
        if (DiseaseConfig.DEATH_ENABLED.get()
                && random.m_188501_() < DiseaseConfig.DIST_CHANCE_DEATH.get()) {
            dist.add(DistributionType.DEATH);
        }
        // Always have at least one distribution type
        if (dist.isEmpty()) {
            // If every roll failed, the first enabled type in the order airborne, food, contact,
            // death is added. Airborne is used even when all four are disabled.
            if (DiseaseConfig.VICINITY_ENABLED.get()) dist.add(DistributionType.AIRBORNE);
            else if (DiseaseConfig.FOOD_ENABLED.get()) dist.add(DistributionType.FOOD);
            else if (DiseaseConfig.INJURY_ENABLED.get()) dist.add(DistributionType.CONTACT);
            else if (DiseaseConfig.DEATH_ENABLED.get()) dist.add(DistributionType.DEATH);
            else dist.add(DistributionType.AIRBORNE);
        }
        return dist;
    }

    // -------------------------------------------------------------------------
    // Symptom generation
    // -------------------------------------------------------------------------

    private static List<ResourceLocation> generateSymptoms(RandomSource random) {
        // Only configured ids that parse and exist in the mob effect registry are kept. Ids that
        // fail to parse are skipped silently by the catch.
        List<String> available = new ArrayList<>();
        for (String id : DiseaseConfig.AVAILABLE_EFFECTS.get()) {
            try {
                ResourceLocation rl = ResourceLocation.parse(id);
                if (ForgeRegistries.MOB_EFFECTS.containsKey(rl)) {
                    available.add(id);
                }
            } catch (Exception ignored) {
            }
        }
        if (available.isEmpty()) {
            // With no usable effect ids, the disease gets the single symptom minecraft:weakness
            // and no further random draws are made here.
            return List.of(ResourceLocation.parse("minecraft:weakness"));
        }
        // Both bounds are capped at the number of usable effects.
        int count = randomInRange(random,
                Math.min(DiseaseConfig.SYMPTOMS_COUNT_MIN.get(), available.size()),
                Math.min(DiseaseConfig.SYMPTOMS_COUNT_MAX.get(), available.size()));
        // Partial Fisher-Yates — picks `count` distinct entries.
        List<String> pool = new ArrayList<>(available);
        // The pool is shuffled in place up to position count. Later steps draw only from the
        // unswapped tail, so no effect is picked twice.
        List<ResourceLocation> chosen = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // For example, take pool [a, b, c, d] with count 2. If idx is 2, a and c swap to give
            // [c, b, a, d] and c is chosen. The next step draws from index 1 onward, so c cannot
            // be picked again.
            int idx = i + random.m_188503_(pool.size() - i);
            String picked = pool.get(idx);
            pool.set(idx, pool.get(i));
            pool.set(i, picked);
            chosen.add(ResourceLocation.parse(picked));
        }
        return chosen;
    }

    // -------------------------------------------------------------------------
    // Cure recipe generation
    // -------------------------------------------------------------------------

    public static CureRecipe generateCureRecipe(RandomSource random, List<ResourceLocation> symptoms, float resistance) {
        int symCount = symptoms.size();
        int perSymptom = DiseaseConfig.INGREDIENTS_PER_SYMPTOM.get();
        // The total is at least 1 and at most CURE_INGREDIENT_COUNT. For example, 3 symptoms at 2
        // per symptom with a cap of 5 gives 5 slots.
        int totalSlots = Math.max(1,
                Math.min(symCount * perSymptom, DiseaseConfig.CURE_INGREDIENT_COUNT.get()));

        // Distribute slots across symptoms: base + 1 extra for the first `remainder` symptoms.
        int[] slots = new int[symCount];
        int base = totalSlots / symCount;
        // Continuing the example, 5 slots over 3 symptoms gives base 1 and remainder 2, so slots =
        // [2, 2, 1]. With only 1 slot and 3 symptoms, slots = [1, 0, 0] and the later symptoms get
        // no ingredient.
        int remainder = totalSlots % symCount;
        for (int i = 0; i < symCount; i++) {
            slots[i] = base;
        }
        for (int i = 0; i < remainder; i++) {
            slots[i]++;
        }

        // The bottle comes straight from config and does not depend on the disease.
        ResourceLocation bottleItem = ResourceLocation.parse(DiseaseConfig.BOTTLE_ITEM.get());

        // Both branches return one ingredient for each slot, except when every pool is empty. In
        // that case the per-symptom path returns a single apple for a symptom no matter how many
        // slots it has.
        List<CureIngredient> ingredients = DiseaseConfig.CURE_DEDUPE_INGREDIENTS.get()
                ? pickDistinctRecipe(random, symptoms, slots)
                : pickLegacyRecipe(random, symptoms, slots);

        return new CureRecipe(ingredients, bottleItem);
    }

    /**
     * Dedup-enabled recipe: ingredients across all symptoms are kept distinct
     * while unused items remain. Symptoms are processed in ascending pool size
     * so narrow pools claim their best matches before wider ones can grab them.
     */
    private static List<CureIngredient> pickDistinctRecipe(RandomSource random, List<ResourceLocation> symptoms, int[] slots) {
        // Build disease-wide union pool for cross-symptom substitution.
        List<ResourceLocation> diseaseUnion = new ArrayList<>();
        // The union keeps each item once, in the order it first appears across the symptoms. It
        // gives a symptom distinct substitutes when its own pool is used up.
        for (ResourceLocation s : symptoms) {
            for (ResourceLocation it : SymptomCureLoader.INSTANCE.getCurePool(s)) {
                if (!diseaseUnion.contains(it)) diseaseUnion.add(it);
            }
        }
        List<ResourceLocation> fallback = SymptomCureLoader.INSTANCE.getFallbackPool();

        // Pre-sort indices by ascending per-symptom pool size.
        Integer[] order = new Integer[symptoms.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        // Object sorting is stable, so symptoms with equal pool sizes keep their original order.
        // The resulting ingredient list follows this processing order, not the symptom order.
        Arrays.sort(order, Comparator.comparingInt(index ->
                SymptomCureLoader.INSTANCE.getCurePool(symptoms.get(index)).size()));

        Set<ResourceLocation> used = new HashSet<>();
        List<CureIngredient> ingredients = new ArrayList<>(DiseaseConstants.CURE_INGREDIENT_COUNT);

        for (int idx : order) {
            ResourceLocation symptom = symptoms.get(idx);
            List<ResourceLocation> ownPool = SymptomCureLoader.INSTANCE.getCurePool(symptom);
            for (int i = 0; i < slots[idx]; i++) {
                ResourceLocation pick;

                // Each pick tries, in order: an unused item from the symptom's own pool, then the
                // disease union, then the fallback pool. Only after that does it use lastResort,
                // which may repeat an item.
                pick = pickUnused(random, ownPool, used);
                if (pick == null) pick = pickUnused(random, diseaseUnion, used);
                if (pick == null) pick = pickUnused(random, fallback, used);
                if (pick == null) pick = lastResort(random, ownPool, fallback);
                // The pick is recorded even when it is a repeat, so every later step sees all
                // items already chosen.
                used.add(pick);
                // Each ingredient has a count of 1 and remembers the symptom whose slot it fills,
                // even if the item came from another pool.
                ingredients.add(new CureIngredient(pick, 1, symptom));
            }
        }
        return ingredients;
    }

    /** Legacy recipe: per-symptom picks only (duplicates across symptoms allowed). */
    private static List<CureIngredient> pickLegacyRecipe(RandomSource random, List<ResourceLocation> symptoms, int[] slots) {
        // Symptoms are processed in their given order, and each one draws from its own pool. The
        // same item can therefore appear under two symptoms.
        List<CureIngredient> ingredients = new ArrayList<>(DiseaseConstants.CURE_INGREDIENT_COUNT);
        for (int si = 0; si < symptoms.size(); si++) {
            ResourceLocation symptom = symptoms.get(si);
            List<ResourceLocation> pool = SymptomCureLoader.INSTANCE.getCurePool(symptom);
            for (ResourceLocation item : pickDistinct(random, pool, slots[si])) {
                ingredients.add(new CureIngredient(item, 1, symptom));
            }
        }
        return ingredients;
    }

    /** Returns a random pool entry not in `used`, or null if all pool members are used. */
    private static ResourceLocation pickUnused(RandomSource random, List<ResourceLocation> pool, Set<ResourceLocation> used) {
        // Returning null for a missing or empty pool lets the caller fall through to the next pool
        // in its cascade.
        if (pool == null || pool.isEmpty()) return null;
        List<ResourceLocation> avail = new ArrayList<>();
        for (ResourceLocation it : pool) {
            if (!used.contains(it)) avail.add(it);
        }
        if (avail.isEmpty()) return null;
        // The choice is uniform over the pool entries not yet used, with duplicate entries in the
        // pool counting once each.
        return avail.get(random.m_188503_(avail.size()));
    }

    /** Last resort: prefer own pool, then fallback, then a default item. */
    private static ResourceLocation lastResort(RandomSource random, List<ResourceLocation> ownPool,
                                               List<ResourceLocation> fallback) {
        // The used set is ignored here, so this is the only step in the distinct path that can
        // produce a repeat.
        if (!ownPool.isEmpty()) return ownPool.get(random.m_188503_(ownPool.size()));
        if (!fallback.isEmpty()) return fallback.get(random.m_188503_(fallback.size()));
        return ResourceLocation.parse("minecraft:apple");
    }

    private static List<ResourceLocation> pickDistinct(RandomSource random, List<ResourceLocation> pool, int count) {
        // An empty symptom pool falls back to the shared fallback pool. If that is also empty, a
        // single apple is returned whatever count is.
        if (pool.isEmpty()) {
            pool = SymptomCureLoader.INSTANCE.getFallbackPool();
        }
        if (pool.isEmpty()) {
            return List.of(ResourceLocation.parse("minecraft:apple"));
        }
        List<ResourceLocation> result = new ArrayList<>(count);
        List<ResourceLocation> remaining = new ArrayList<>(pool);
        for (int i = 0; i < count; i++) {
            // Picks stay distinct until the pool runs out, then it is refilled. For example, a
            // 2-item pool with count 3 returns both items, and the third pick may repeat either
            // one.
            if (remaining.isEmpty()) {
                // Pool exhausted — reset and allow duplicates from here
                remaining = new ArrayList<>(pool);
            }
            int idx = random.m_188503_(remaining.size());
            result.add(remaining.remove(idx));
        }
        return result;
    }

    // -------------------------------------------------------------------------
    // Name generation
    // -------------------------------------------------------------------------

    private static final String[] PREFIXES = {
            "Crimson", "Pale", "Iron", "Grey", "Hollow", "Rotting", "Slow", "Weeping",
            "Ashen", "Bitter", "Bleeding", "Cold", "Dark", "Festering", "Sunken", "Wasting"
    };
    /**
     * There are 16 prefixes and 16 suffixes, so 256 names are possible. Two diseases can get the
     * same name.
     */
    private static final String[] SUFFIXES = {
            "Fever", "Plague", "Blight", "Sickness", "Malady", "Rot", "Wither", "Cough",
            "Pox", "Flux", "Murrain", "Canker", "Ague", "Shakes", "Creep", "Damp"
    };

    public static String generateRandomName(RandomSource random) {
        // The prefix and suffix are drawn independently, the prefix first.
        return PREFIXES[random.m_188503_(PREFIXES.length)]
                + " "
                + SUFFIXES[random.m_188503_(SUFFIXES.length)];
    }

    // -------------------------------------------------------------------------
    // Math helpers
    // -------------------------------------------------------------------------

    private static int randomInRange(RandomSource random, int min, int max) {
        // Both ends are inclusive. For example, min 2 and max 5 passes a bound of 4. Equal or
        // inverted bounds, such as min 10 and max 3, return the min.
        if (min >= max) return min;
        return min + random.m_188503_(max - min + 1);
    }

    private static float randomFloat(RandomSource random, double min, double max) {
        if (min >= max) return (float) min;
        // The double result is scaled into the range from min toward max and then narrowed to
        // float. Equal or inverted bounds return the min.
        return (float) (min + random.m_188500_() * (max - min));
    }
}
