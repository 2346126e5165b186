/*
 * Switches on every vector of one disease and sets each chance to 1.0 and cure immunity to 0, so
 * each path infects at once and can be retried right after a cure. catches runs the trigger lines,
 * reads the target's status and cures it, leaving a healthy target for the next check.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfectionVectorsJobTest {
    @TempDir
    Path world;

    /** Runs the lines, tells whether {@code who} then carries a disease, and cures it. */
    private static boolean catches(Host h, String who, String... lines) {
        h.run(lines);
        boolean sick = h.run("status " + who).contains("infected with");
        // status accepts me, but the cure command needs the selector @s; numeric ids pass through
        // unchanged.
        h.run("/disease cure " + (who.equals("me") ? "@s" : who));
        return sick;
    }

    @Test
    void eachVectorInfects() {
        Host h = Host.start(world);
        h.run("/disease create Pox", "/disease set \"Pox\" vector contact true", "/disease set \"Pox\" vector death true",
                "/disease set \"Pox\" vector food true", "/disease set \"Pox\" infectivity 1.0", "/disease set \"Pox\" stage1 0",
                "config cure.immunityDurationTicks 0", "config transmission.injury.baseInfectionChance 1.0",
                "config transmission.death.baseInfectionChance 1.0", "config transmission.food.baseInfectionChance 1.0",
                "config transmission.environment.waterChance 1.0", "config transmission.environment.checkIntervalTicks 20",
                "config transmission.spawn_infection.chance 1.0", "spawn cow", "/disease infect 2 Pox",
                "config transmission.injury.requireAttackerInfected true");
        // With requireAttackerInfected on, damage without an attacker does not infect, while by 2
        // names the infected cow 2 as the attacker.
        assertFalse(catches(h, "me", "hurt me 2"));
        assertTrue(catches(h, "me", "hurt me 2 by 2"));
        assertTrue(catches(h, "me", "config transmission.injury.requireAttackerInfected false", "hurt me 2"));
        assertTrue(catches(h, "3", "spawn cow", "kill 2", "/disease cure @s"));
        h.run("config transmission.clutter.threshold 2", "config transmission.clutter.chance 1.0",
                "config transmission.clutter.checkIntervalTicks 20", "spawn cow", "tick 100");
        // Both statuses share one output, so this passes when either cow is infected.
        assertTrue(h.run("status 3", "status 4").contains("infected with"));
        h.run("/disease cure @e");
        assertTrue(catches(h, "me", "give beef", "use"));
        assertTrue(catches(h, "me", "water on", "tick 20", "water off"));
        assertTrue(catches(h, "me", "weather rain", "tick 20", "weather clear"));
        // A natural spawn arrives infected at stage 4 through spawn_infection, while the
        // command-spawned cow 6 does not.
        assertTrue(h.run("spawn cow natural", "status 5").contains("stage 4, symptomatic"));
        assertFalse(h.run("spawn cow", "status 6").contains("infected with"));
        h.stop();
    }
}
