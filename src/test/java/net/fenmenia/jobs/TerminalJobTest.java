/*
 * Drives a host world through a disease whose terminal stage is organ failure. Status output must
 * show full health before that stage and health held at the non-lethal floor once it arrives. The
 * creature must die once lethal symptoms are enabled, and a check must still run when the interval
 * is not a multiple of the stage length.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerminalJobTest {
    @TempDir
    Path world;

    @Test
    void organFailureStopsAtFloorUnlessLethal() {
        Host h = Host.start(world);
        h.run("/disease create Pox", "/disease set \"Pox\" stage1 20", "/disease set \"Pox\" stage2 20",
                "/disease set \"Pox\" stage3 20", "/disease set \"Pox\" terminal ORGAN_FAILURE",
                "config terminal.checkIntervalTicks 20", "config terminal.organ_failure.baseDamage 5",
                "config terminal.lethalSymptomsEnabled false", "config terminal.nonLethalHealthFloor 4",
                "spawn cow", "/disease infect 2 Pox");
        // Two 20-tick stages are over by tick 40, so the cow is in stage 3 and its health must
        // still read full.
        String st3 = h.run("tick 40", "status 2");
        assertTrue(st3.contains("health 10.0/10.0") && st3.contains("stage 3"), st3);
        String st4 = h.run("tick 200", "status 2");
        // Checks of 5 damage would take 10 health to 5 and then to 0; the floor of 4 holds it at
        // 4.
        assertTrue(st4.contains("health 4.0/10.0") && st4.contains("stage 4"), st4);
        h.run("config terminal.lethalSymptomsEnabled true", "tick 20");
        assertTrue(h.run("status 2").contains("no entity 2"));
        // An interval of 613 against a progression step of 20 still brings a check in 613 ticks.
        h.run("config terminal.lethalSymptomsEnabled false", "config terminal.checkIntervalTicks 613",
                "spawn cow", "/disease infect 3 Pox");
        // Stage 4 begins 60 ticks after infection, and 680 ticks covers that plus one full
        // 613-tick interval (673), so any health loss shows the check ran.
        String st = h.run("tick 680", "status 3");
        assertTrue(st.contains("stage 4") && !st.contains("health 10.0/10.0"), st);
        h.stop();
    }
}
