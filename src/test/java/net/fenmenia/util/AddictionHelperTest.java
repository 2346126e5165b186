/*
 * Unit checks AddictionHelper: the stage count for an addiction level against the configured
 * thresholds, and the herb tolerance multiplier. Changed config values are put back in finally
 * blocks so that later tests see the defaults.
 */
package net.fenmenia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.fenmenia.config.DiseaseConfig;
import org.junit.jupiter.api.Test;

class AddictionHelperTest {
    @Test
    void stageCountsReachedThresholds() {
        // A level of 0 or below is stage 0, while any positive level is at least stage 1, as the
        // empty-list case shows.
        assertEquals(0, AddictionHelper.stage(0.0));
        assertEquals(0, AddictionHelper.stage(-0.2));
        assertEquals(1, AddictionHelper.stage(0.33));
        // With the defaults, 0.33 and 0.34 fall on either side of a threshold, so one default
        // threshold lies in (0.33, 0.34].
        assertEquals(2, AddictionHelper.stage(0.34));
        assertEquals(3, AddictionHelper.stage(1.0));
        var defaultAddictionStageThresholds = DiseaseConfig.ADDICTION_STAGE_THRESHOLDS.get();
        try {
            // Unsorted, duplicated and non-numeric entries: each reached one adds a stage.
            DiseaseConfig.ADDICTION_STAGE_THRESHOLDS.set(List.of("0.6", "x", " 0.3 ", "0.3"));
            // At 0.5 the base stage 1 is joined by both 0.3 entries (one trimmed, one a
            // duplicate), while 0.6 is not reached and "x" is skipped: 1 + 2 = 3.
            assertEquals(3, AddictionHelper.stage(0.5));
            DiseaseConfig.ADDICTION_STAGE_THRESHOLDS.set(List.of());
            // With no thresholds, only the base stage remains for a positive level.
            assertEquals(1, AddictionHelper.stage(1.0));
        } finally {
            DiseaseConfig.ADDICTION_STAGE_THRESHOLDS.set(defaultAddictionStageThresholds);
        }
    }

    @Test
    void herbToleranceScalesAndClamps() {
        assertEquals(1.0, AddictionHelper.herbToleranceMultiplier(0.0), 1e-9);
        // With the default factor 0.5: 1 − 0.6 × 0.5 = 0.7.
        assertEquals(0.7, AddictionHelper.herbToleranceMultiplier(0.6), 1e-9);
        // A negative level would give 1.5, but the result is capped at 1.0.
        assertEquals(1.0, AddictionHelper.herbToleranceMultiplier(-1.0), 1e-9);
        try {
            DiseaseConfig.ADDICTION_TOLERANCE_FACTOR.set(2.0);
            // 1 − 0.8 × 2.0 = −0.6, which is clamped up to 0.0.
            assertEquals(0.0, AddictionHelper.herbToleranceMultiplier(0.8), 1e-9);
        } finally {
            // Put back as the literal 0.5, the value the 0.7 case above depends on.
            DiseaseConfig.ADDICTION_TOLERANCE_FACTOR.set(0.5);
        }
    }
}
