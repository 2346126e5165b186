/*
 * Shows that an infection survives the player's death, and that progression.deathResetsToStage1
 * decides whether respawn sets the stage back to 1 or keeps stage 2.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathRespawnJobTest {
    @TempDir
    Path world;

    @Test
    void infectionSurvivesDeath() {
        Host h = Host.start(world);
        // stage1 lasts 20 ticks and stage2 100000, so after tick 100 the player stays in stage 2
        // for the rest of the test.
        h.run("/disease create Pox", "/disease set \"Pox\" stage1 20", "/disease set \"Pox\" stage2 100000",
                "/disease infect @s Pox", "tick 100");
        String reset = h.run("kill me", "status");
        assertTrue(reset.contains("Player respawned"));
        assertTrue(reset.contains("effect fenmenia:ill"));
        assertTrue(reset.contains("infected with Pox, stage 1"));
        h.run("config progression.deathResetsToStage1 false", "tick 100");
        String kept = h.run("kill me", "status");
        assertTrue(kept.contains("effect fenmenia:ill"));
        assertTrue(kept.contains("infected with Pox, stage 2"));
        h.stop();
    }
}
