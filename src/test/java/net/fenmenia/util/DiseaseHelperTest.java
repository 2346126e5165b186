/*
 * Unit checks DiseaseHelper against a fixed four-symptom disease with stage lengths 10, 20 and 30.
 * It covers which stage a disease tick count reaches and which symptoms are shown at each stage
 * under the reveal settings. Config changes are undone in a finally block.
 */
package net.fenmenia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Stream;

import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.CureRecipe;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DistributionType;
import net.fenmenia.data.SeverityTier;
import net.fenmenia.data.TerminalSymptom;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class DiseaseHelperTest {
    static final List<ResourceLocation> SYMPTOMS = Stream.of("hunger", "weakness", "slowness", "poison")
            .map(ResourceLocation::new).toList();
    /**
     * The three tick counts are stage lengths: the stage boundaries land at 10, 10 + 20 = 30 and
     * 30 + 30 = 60.
     */
    static final Disease DISEASE = new Disease("Pale Ague", 10, 20, 30, 0.5f, 0.5f, EnumSet.of(DistributionType.FOOD),
            SYMPTOMS, new CureRecipe(List.of(), new ResourceLocation("glass_bottle")), SeverityTier.MILD, TerminalSymptom.NONE);

    /**
     * Only diseaseTicks is set, which is all the helpers tested here read from the data.
     */
    static PlayerDiseaseData at(int ticks) {
        PlayerDiseaseData cap = new PlayerDiseaseData();
        cap.diseaseTicks = ticks;
        return cap;
    }

    static List<ResourceLocation> revealed(int ticks) {
        return DiseaseHelper.revealedSymptoms(at(ticks), DISEASE);
    }

    @Test
    void stagesAreCumulative() {
        // Each pair is {tick, stage}: 9 is still stage 1 and 10 opens stage 2, 29/30 and 59/60
        // mark the next edges, and stage 4 has no upper bound.
        int[][] cases = {{0, 1}, {9, 1}, {10, 2}, {29, 2}, {30, 3}, {59, 3}, {60, 4}, {5000, 4}};
        for (int[] c : cases) assertEquals(c[1], DiseaseHelper.currentStage(at(c[0]), DISEASE), "tick " + c[0]);
    }

    @Test
    void symptomsAreRevealedByStage() {
        // Default: everything by stage 3, in the disease's own order, growing stage by stage.
        List<ResourceLocation> first = revealed(0);
        // Under the default reveal stage of 3, stage 1 shows some but not all four symptoms.
        assertTrue(!first.isEmpty() && first.size() < 4);
        assertTrue(revealed(10).containsAll(first));
        assertEquals(SYMPTOMS, revealed(30));
        assertEquals(SYMPTOMS, revealed(60));
        try {
            // A new reveal stage drops the cached assignment: one more symptom per stage.
            DiseaseConfig.SYMPTOM_REVEAL_MAX_STAGE.set(4);
            for (int stage = 1; stage <= 4; stage++) {
                // The ticks 0, 10, 30 and 60 are the first tick of stages 1 to 4.
                List<ResourceLocation> shown = revealed(new int[]{0, 10, 30, 60}[stage - 1]);
                assertEquals(stage, shown.size());
                // Filtering the full list by what is shown proves the shown symptoms keep the
                // disease's order.
                assertEquals(shown, SYMPTOMS.stream().filter(shown::contains).toList());
            }
            DiseaseConfig.SYMPTOM_REVEAL_MAX_STAGE.set(0); // clamped to 1
            // With the reveal stage clamped to 1, all four symptoms show from the very first tick.
            assertEquals(SYMPTOMS, revealed(0));
            DiseaseConfig.SYMPTOM_REVEAL_MAX_STAGE.set(4);
            DiseaseConfig.PROGRESSIVE_SYMPTOMS.set(false);
            // With progressive symptoms off, all four symptoms show at tick 0 even though the
            // reveal stage is 4.
            assertEquals(SYMPTOMS, revealed(0));
        } finally {
            // Put back as the literals 3 and true, the values the default checks at the top of
            // this test rely on.
            DiseaseConfig.SYMPTOM_REVEAL_MAX_STAGE.set(3);
            DiseaseConfig.PROGRESSIVE_SYMPTOMS.set(true);
        }
    }
}
