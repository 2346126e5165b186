/*
 * Follows a player and a cow infected with one disease through its stages, counting the effects
 * that status lists. It then lets natural recovery cure the player and the disease's removal cure
 * the cow. The second test uses check intervals that are no multiple of the step and shows that
 * both checks still fire.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgressionJobTest {
    @TempDir
    Path world;

    @Test
    void stagesSymptomsRecoveryAndRemoval() {
        Host h = Host.start(world);
        // Each of the three stages lasts 100 ticks, so tick 100 reaches stage 2 and 200 more ticks
        // reach stage 4.
        h.run("/disease create Pox", "/disease symptom \"Pox\" add minecraft:weakness",
                "/disease symptom \"Pox\" add fenmenia:chills", "/disease set \"Pox\" stage1 100",
                "/disease set \"Pox\" stage2 100", "/disease set \"Pox\" stage3 100", "spawn cow",
                "/disease infect 2 Pox", "/disease infect @s Pox");
        // Three symptoms spread over stages 1..3: at stage 2 two show (mild), plus the ill effect.
        String st2 = h.run("tick 100", "status");
        assertTrue(st2.contains("infected with Pox, stage 2\n"), st2);
        // Splitting on the effect prefix gives one more part than there are effects.
        assertEquals(3, st2.split("  effect ").length - 1, st2);
        assertTrue(st2.contains("effect fenmenia:ill") && !st2.matches("(?s).*amplifier [2-9].*"), st2);
        String st4 = h.run("tick 200", "status");
        assertTrue(st4.contains("stage 4, symptomatic"), st4);
        assertEquals(4, st4.split("  effect ").length - 1, st4);
        assertTrue(st4.contains("minecraft:weakness amplifier 0 "), st4); // capped at level I
        assertTrue(st4.matches("(?s).*fenmenia:chills amplifier [23] .*"), st4); // severe
        // No delay, a certain chance and a 20-tick interval make recovery cure the player within
        // the 40 ticks below.
        h.run("config progression.naturalRecoveryDelayTicks 0", "config progression.naturalRecoveryChance 1",
                "config progression.naturalRecoveryCheckIntervalTicks 20");
        assertTrue(h.run("tick 40", "status").contains("  not infected"));
        // The player's recovery leaves the cow infected.
        assertTrue(h.run("status 2").contains("infected with Pox"));
        assertTrue(h.run("/disease remove Pox", "tick 20", "status 2").contains("  not infected"));
        h.stop();
    }

    @Test
    void symptomAndRecoveryIntervalsThatAreNoMultipleOfTheStep() {
        Host h = Host.start(world);
        // 613 ticks against a progression step of 20: each check is due about every 613 ticks.
        h.run("/disease create Pox", "config symptoms.revealAllByStage 1",
                "config symptoms.applicationIntervalTicks 613", "config progression.naturalRecoveryChance 1",
                "config progression.naturalRecoveryDelayTicks 100000",
                "config progression.naturalRecoveryCheckIntervalTicks 613", "/disease infect @s Pox");
        String applied = h.run("tick 650", "status");
        assertTrue(applied.split("  effect ").length - 1 > 1, applied);
        // The long delay has held recovery off until now; with it at 0, a check within the next
        // 620 ticks cures the player.
        h.run("config progression.naturalRecoveryDelayTicks 0");
        assertTrue(h.run("tick 620", "status").contains("  not infected"));
        h.stop();
    }
}
