/*
 * Tests airborne spread through the console host, with cows spawned at set distances. It checks
 * the contagious stage, the 8-block range, the per-check target cap, and whether air can pass
 * around a block between carrier and target.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AirborneJobTest {
    @TempDir
    Path world;

    /**
     * A target counts as sick when its status text names the Flu infection; "me" is the player,
     * other targets are given by number.
     */
    private static boolean sick(Host h, String who) {
        return h.run("status " + who).contains("infected with Flu");
    }

    @Test
    void spreadsBothWaysWithinRangeCapStageAndAir() {
        Host h = Host.start(world);
        // A very long stage 1 keeps Flu there throughout. Chance 1 and 20-tick intervals make
        // every check spread whenever the rules allow it.
        h.run("/disease create Flu", "/disease set \"Flu\" vector airborne true", "/disease set \"Flu\" infectivity 1",
                "/disease set \"Flu\" stage1 100000", "config transmission.vicinity.baseInfectionChance 1",
                "config transmission.vicinity.checkIntervalTicks 20",
                "config transmission.vicinity.mobToMobIntervalTicks 20",
                "config transmission.vicinity.mobToMobChanceMultiplier 1",
                "spawn cow 6 0 0", "spawn cow 14 0 0", "spawn cow 30 0 0", "/disease infect 2 Flu", "tick 40");
        assertFalse(sick(h, "me") || sick(h, "3")); // stage 1 is below minContagiousStage 2
        h.run("config transmission.vicinity.minContagiousStage 1", "tick 40");
        assertTrue(sick(h, "me") && sick(h, "3")); // mob -> player, mob -> mob (range 8)
        // The cow at x 30 is 16 blocks from the cow at 14, beyond the 8-block range.
        assertFalse(sick(h, "4")); // 16 blocks from the nearest carrier
        // player -> mob, at most one target per check
        h.run("move 2 100 0 0", "config transmission.vicinity.mobToMob false", "config performance.vicinityEntityCap 1",
                "spawn cow -3 0 0", "spawn cow -4 0 0", "tick 20");
        assertEquals(1, (sick(h, "5") ? 1 : 0) + (sick(h, "6") ? 1 : 0));
        // one table between player and cow: sealed with no search margin, routed around with 2
        h.run("config performance.vicinityEntityCap 10", "spawn cow 3 0 0", "move me 0 1 0",
                "open fenmenia:discovery_table", "close", "move me 0 0 0",
                "config transmission.vicinity.airConnectionMargin 0", "tick 20");
        assertFalse(sick(h, "7"));
        h.run("config transmission.vicinity.airConnectionMargin 2", "tick 20");
        assertTrue(sick(h, "7"));
        h.stop();
    }
}
