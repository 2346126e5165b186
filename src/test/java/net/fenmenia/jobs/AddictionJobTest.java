/*
 * Runs an addiction cycle through the console host. Two uses of a weak herb with zero cure chance
 * raise the addiction level, and the addicted effect lapses into withdrawal with wither. The
 * withdrawal then ends, and the level decays to nothing.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddictionJobTest {
    @TempDir
    Path world;

    @Test
    void addictionRisesWithdrawsRecoversAndDecays() {
        Host h = Host.start(world);
        h.run("/disease create Foo", "/disease set Foo resistance 0.1", "/disease infect @s Foo",
                "config cure.herbs.weakCureChance 0.0", "give fenmenia:weak_herbs 2", "use", "use");
        // Milk clears effects, but not the addiction ones.
        String out = h.run("give milk_bucket", "use", "status");
        // After two herbs the level is 0.3, and the addicted effect outlasts the milk.
        assertTrue(out.contains("effect fenmenia:addicted amplifier 0 duration 1168") && out.contains("addiction 0.3"), out);
        out = h.run("tick 1200", "status");
        assertTrue(out.contains("effect fenmenia:withdrawal") && out.contains("effect minecraft:wither"), out);
        assertFalse(out.contains("fenmenia:addicted"), out);
        out = h.run("tick 200", "status");
        assertFalse(out.contains("withdrawal"), out);
        // A finished withdrawal takes 0.25 off the level; decay while clean then clears the rest.
        assertEquals(0.05, Double.parseDouble(out.replaceAll("(?s).*addiction ([-\\d.E]+).*", "$1")), 1e-9, out);
        // After 600 more ticks without withdrawal, status no longer lists addiction at all.
        assertFalse(h.run("tick 600", "status").contains("addiction"));
        h.stop();
    }
}
