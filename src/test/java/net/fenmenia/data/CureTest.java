/*
 * Tests cure recipe matching and the random cure and disease generators against one console host,
 * started in a temporary world for the whole class. The generator tests change shared
 * DiseaseConfig values and put them back in finally blocks, because the host and config outlive
 * each test method.
 */
package net.fenmenia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.example.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CureTest {
    @TempDir
    static Path world;
    static Host host;

    @BeforeAll
    static void load() { host = Host.start(world); }

    @AfterAll
    static void stop() { host.stop(); }

    static ResourceLocation id(String s) { return new ResourceLocation(s); }

    /**
     * Reduces a recipe to its ingredient item ids in order, dropping counts and source symptoms.
     */
    static List<ResourceLocation> items(CureRecipe recipe) {
        return recipe.ingredients().stream().map(CureIngredient::item).toList();
    }

    @Test
    void recipeMatchesTheSameMultisetOnly() {
        ResourceLocation apple = id("apple"), sugar = id("sugar"), glass = id("glass_bottle");
        CureRecipe recipe = new CureRecipe(List.of(new CureIngredient(apple, 1, apple),
                new CureIngredient(apple, 1, apple), new CureIngredient(sugar, 1, apple)), glass);
        // Matching ignores order but counts duplicates: two apples and one sugar match only that
        // exact multiset, and the bottle item must be equal too.
        assertTrue(recipe.matches(List.of(sugar, apple, apple), glass));
        assertFalse(recipe.matches(List.of(sugar, apple), glass));
        assertFalse(recipe.matches(List.of(sugar, apple, apple, apple), glass));
        assertFalse(recipe.matches(List.of(sugar, sugar, apple), glass));
        assertFalse(recipe.matches(List.of(sugar, apple, apple), id("potion")));
    }

    @Test
    void generatorClampsSlotsAndWidensPoolsOnlyWhenExhausted() {
        ResourceLocation a = id("fenmenia:frailty"), b = id("fenmenia:chills"), c = id("fenmenia:feverish");
        // Each symptom gets a fixed pool. Frailty and feverish have one item each and chills has
        // three, so only chills can fill two distinct slots on its own.
        SymptomCureLoader.INSTANCE.replaceFromNetwork(Map.of(
                a, List.of(id("sugar")), b, List.of(id("wheat"), id("carrot"), id("egg")), c, List.of(id("string"))));
        // The seed makes the picks repeat across runs. The same source feeds every call below, so
        // the order of those calls shapes each outcome.
        RandomSource random = RandomSource.m_216335_(7);
        var defaultFallbackIngredients = DiseaseConfig.FALLBACK_INGREDIENTS.get();
        try {
            DiseaseConfig.INGREDIENTS_PER_SYMPTOM.set(2);
            // 3 symptoms x 2 = 6, clamped to the cap of 4; the spare slot goes to the first symptom.
            CureRecipe clamped = CureGenerator.generateCureRecipe(random, List.of(b, a, c), 0.5f);
            assertEquals(4, clamped.ingredients().size());
            assertEquals(2, clamped.ingredients().stream().filter(i -> i.sourceSymptom().equals(b)).count());
            assertEquals(id("glass_bottle"), clamped.bottleItem());
            // All four items are distinct, with chills filling both of its slots from its
            // three-item pool.
            assertEquals(4, new HashSet<>(items(clamped)).size());

            // a's own pool runs dry: its second slot comes from the disease union, still all distinct.
            List<ResourceLocation> union = items(CureGenerator.generateCureRecipe(random, List.of(a, b), 0.5f));
            // Frailty has only sugar, so its second slot comes from the union, and chills takes
            // two. Together the four picks cover sugar, wheat, carrot and egg once each.
            assertEquals(Set.of(id("sugar"), id("wheat"), id("carrot"), id("egg")), new HashSet<>(union));

            // A lone narrow symptom falls back to the fallback pool, then repeats only when that is used up.
            DiseaseConfig.INGREDIENTS_PER_SYMPTOM.set(3);
            List<ResourceLocation> fallback = items(CureGenerator.generateCureRecipe(random, List.of(a), 0.5f));
            assertEquals(3, new HashSet<>(fallback).size());
            assertTrue(fallback.contains(id("sugar")));
            // Only the first slot comes from frailty's own pool; the other two are drawn from the
            // fallback pool.
            assertTrue(SymptomCureLoader.INSTANCE.getFallbackPool().containsAll(fallback.subList(1, 3)));
            DiseaseConfig.FALLBACK_INGREDIENTS.set(List.of("minecraft:apple"));
            DiseaseConfig.INGREDIENTS_PER_SYMPTOM.set(4);
            // With the fallback cut to apple and four slots, the order shows the widening:
            // own-pool sugar, then fallback apple, then sugar repeats once both pools are used up.
            assertEquals(List.of(id("sugar"), id("apple"), id("sugar"), id("sugar")),
                    items(CureGenerator.generateCureRecipe(random, List.of(a), 0.5f)));

            DiseaseConfig.INGREDIENTS_PER_SYMPTOM.set(1);
            // One slot for a single symptom yields exactly one ingredient.
            assertEquals(1, CureGenerator.generateCureRecipe(random, List.of(b), 0.5f).ingredients().size());
        } finally {
            DiseaseConfig.INGREDIENTS_PER_SYMPTOM.set(1);
            DiseaseConfig.FALLBACK_INGREDIENTS.set(defaultFallbackIngredients);
        }
    }

    @Test
    void symptomMinimumIsCappedAtTheUsableEffects() {
        var defaultAvailableEffects = DiseaseConfig.AVAILABLE_EFFECTS.get();
        try {
            DiseaseConfig.AVAILABLE_EFFECTS.set(List.of("minecraft:slowness", "minecraft:no_such_effect"));
            DiseaseConfig.SYMPTOMS_COUNT_MIN.set(2);
            // Two symptoms are asked for, but the unknown effect id is not usable and only
            // slowness remains. The minimum is lowered to one instead of failing.
            assertEquals(List.of(id("slowness")),
                    CureGenerator.generateRandomDisease(RandomSource.m_216335_(7), "Capped").symptoms());
        } finally {
            DiseaseConfig.SYMPTOMS_COUNT_MIN.set(1);
            DiseaseConfig.AVAILABLE_EFFECTS.set(defaultAvailableEffects);
        }
    }
}
