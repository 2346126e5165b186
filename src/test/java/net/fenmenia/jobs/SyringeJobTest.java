/*
 * Samples a disease from an infected pig with a syringe and injects it into the player by
 * sneaking. It then samples the player with a fresh syringe and injects the cured pig, checking
 * messages and status both ways.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyringeJobTest {
    @TempDir
    Path world;

    @Test
    void samplesAndInjectsOnMobsAndSelf() {
        Host h = Host.start(world);
        String pig = h.run("/disease create Foo", "spawn pig").replaceAll("(?s).*#(\\d+).*", "$1");
        String out = h.run("/disease infect " + pig + " Foo", "give fenmenia:syringe", "interact " + pig, "tooltip",
                "use", "use sneak", "status me");
        assertTrue(out.contains("[actionbar] Sampled Foo"), out);
        assertTrue(out.contains("Contains: Foo"), out);
        assertTrue(out.contains("Sneak and use to sample or inject yourself"), out);
        assertTrue(out.contains("Injected Player with Foo") && out.contains("infected with Foo"), out);
        out = h.run("/disease cure " + pig, "give fenmenia:syringe", "use sneak", "interact " + pig, "status " + pig, "inv");
        assertTrue(out.contains("Injected Pig with Foo") && out.contains("infected with Foo"), out);
        // No syringe is left in the inventory after the injections.
        assertTrue(!out.contains("x Syringe"), out);
        h.stop();
    }
}
