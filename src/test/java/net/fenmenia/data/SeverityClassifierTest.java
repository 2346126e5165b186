/*
 * Tests how symptoms, infectivity and resistance map to a severity tier, how the stage-4 terminal
 * complication is chosen, and how a target tier is rolled from rarity weights. Each test overrides
 * DiseaseConfig keys and restores them in finally, because the host and config are shared across
 * the class.
 */
package net.fenmenia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.example.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeverityClassifierTest {
    @TempDir
    static Path world;
    static Host host;

    @BeforeAll
    static void load() { host = Host.start(world); }

    @AfterAll
    static void stop() { host.stop(); }

    static List<ResourceLocation> ids(String... s) {
        return Arrays.stream(s).map(ResourceLocation::new).toList();
    }

    @Test
    void tiersFollowTheBandsWithEvenDefaults() {
        // With even default bands each tier covers a quarter of the score range: 0.25 is still
        // MILD and 0.26 crosses into MODERATE.
        assertEquals(SeverityTier.MILD, SeverityClassifier.tierForScore(0.25f));
        assertEquals(SeverityTier.MODERATE, SeverityClassifier.tierForScore(0.26f));
        assertEquals(SeverityTier.DEADLY, SeverityClassifier.tierForScore(0.9f));
        // symptoms 0.5*(8/8) + infectivity 0.25*0 + resistance 0.25*1 = 0.75 -> SEVERE
        assertEquals(SeverityTier.SEVERE, SeverityClassifier.classify(
                ids("minecraft:wither", "minecraft:hunger", "minecraft:slowness"), 0f, 1f));
        var defaultSeverityTierThresholds = DiseaseConfig.SEVERITY_TIER_THRESHOLDS.get();
        try {
            // Only MILD given: the other tiers use even bands (0.5, 0.75, 1.0).
            DiseaseConfig.SEVERITY_TIER_THRESHOLDS.set(List.of("mild=0.1", "SEVERE=oops"));
            // A score of 0.2 lies above 0.1 and below 0.5, so MODERATE.
            assertEquals(SeverityTier.MODERATE, SeverityClassifier.tierForScore(0.2f));
            assertEquals(SeverityTier.SEVERE, SeverityClassifier.tierForScore(0.7f));
            // The midpoint of MODERATE is (0.1 + 0.5) / 2 = 0.3; the midpoint of SEVERE is (0.5 +
            // 0.75) / 2 = 0.625.
            assertEquals(0.3f, SeverityClassifier.bandMidpoint(SeverityTier.MODERATE), 1e-6);
            assertEquals(0.625f, SeverityClassifier.bandMidpoint(SeverityTier.SEVERE), 1e-6);
        } finally {
            DiseaseConfig.SEVERITY_TIER_THRESHOLDS.set(defaultSeverityTierThresholds);
        }
    }

    @Test
    void terminalFollowsHeaviestSymptomFromTheMinimumTier() {
        List<ResourceLocation> symptoms = ids("fenmenia:chills", "minecraft:wither", "minecraft:hunger");
        // Wither is the heaviest of the three and maps to ORGAN_FAILURE. SEVERE is below the
        // default minimum tier DEADLY, so it gets NONE.
        assertEquals(TerminalSymptom.ORGAN_FAILURE, SeverityClassifier.assignTerminal(symptoms, SeverityTier.DEADLY, 0f, 0f));
        assertEquals(TerminalSymptom.NONE, SeverityClassifier.assignTerminal(symptoms, SeverityTier.SEVERE, 0f, 0f));
        // Equal weights (2): the first listed wins; an unmapped heaviest symptom uses the default.
        assertEquals(TerminalSymptom.PULMONARY_FAILURE,
                SeverityClassifier.assignTerminal(ids("fenmenia:chills", "minecraft:hunger"), SeverityTier.DEADLY, 0f, 0f));
        // The default complication here is ORGAN_FAILURE, the value the finally block restores.
        assertEquals(TerminalSymptom.ORGAN_FAILURE,
                SeverityClassifier.assignTerminal(ids("fenmenia:brittle_bones", "minecraft:slowness"), SeverityTier.DEADLY, 0f, 0f));
        try {
            // Lowering the minimum tier to SEVERE lets a SEVERE disease get its terminal, while
            // MODERATE still gets NONE.
            DiseaseConfig.TERMINAL_MINIMUM_TIER.set("SEVERE");
            DiseaseConfig.TERMINAL_DEFAULT_COMPLICATION.set("WASTING");
            assertEquals(TerminalSymptom.ORGAN_FAILURE, SeverityClassifier.assignTerminal(symptoms, SeverityTier.SEVERE, 0f, 0f));
            assertEquals(TerminalSymptom.NONE, SeverityClassifier.assignTerminal(symptoms, SeverityTier.MODERATE, 0f, 0f));
            // Insomnia has no mapping, so the configured default WASTING is returned.
            assertEquals(TerminalSymptom.WASTING,
                    SeverityClassifier.assignTerminal(ids("fenmenia:insomnia"), SeverityTier.DEADLY, 0f, 0f));
            // With terminals switched off, even a DEADLY disease gets NONE.
            DiseaseConfig.TERMINAL_ENABLED.set(false);
            assertEquals(TerminalSymptom.NONE, SeverityClassifier.assignTerminal(symptoms, SeverityTier.DEADLY, 0f, 0f));
        } finally {
            // These values are written out rather than saved before the change. They restore what
            // the first assertions of this test depend on.
            DiseaseConfig.TERMINAL_MINIMUM_TIER.set("DEADLY");
            DiseaseConfig.TERMINAL_DEFAULT_COMPLICATION.set("ORGAN_FAILURE");
            DiseaseConfig.TERMINAL_ENABLED.set(true);
        }
    }

    @Test
    void rarityRollIgnoresZeroAndNegativeWeights() {
        RandomSource random = RandomSource.m_216335_(3);
        var defaultSeverityRarityWeights = DiseaseConfig.SEVERITY_RARITY_WEIGHTS.get();
        try {
            DiseaseConfig.SEVERITY_RARITY_WEIGHTS.set(List.of("MILD=0", "MODERATE=-5", "SEVERE=1", "DEADLY=1"));
            Set<SeverityTier> seen = EnumSet.noneOf(SeverityTier.class);
            // Across 200 seeded rolls only the tiers with positive weight appear; zero and
            // negative weights never come up.
            for (int i = 0; i < 200; i++) seen.add(SeverityClassifier.rollTargetTier(random));
            assertEquals(EnumSet.of(SeverityTier.SEVERE, SeverityTier.DEADLY), seen);
            // A negative weight cannot cancel a positive one.
            DiseaseConfig.SEVERITY_RARITY_WEIGHTS.set(List.of("MILD=-1", "DEADLY=1"));
            // Negative weights are not counted into the total, so DEADLY, the only positive
            // weight, wins every roll.
            for (int i = 0; i < 50; i++) assertEquals(SeverityTier.DEADLY, SeverityClassifier.rollTargetTier(random));
            DiseaseConfig.SEVERITY_RARITY_WEIGHTS.set(List.of("MILD=0", "SEVERE=-2"));
            // With no positive weight at all, the roll falls back to MILD.
            assertEquals(SeverityTier.MILD, SeverityClassifier.rollTargetTier(random));
        } finally {
            DiseaseConfig.SEVERITY_RARITY_WEIGHTS.set(defaultSeverityRarityWeights);
        }
    }
}
