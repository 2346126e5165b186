/*
 * Each test runs a batch of /disease lines through Host.run, which returns their joined output,
 * and assertShows looks for every expected fragment in it, so one assertion covers a whole
 * sequence along with its refusals. start() gives each test its own world in the JUnit temporary
 * directory, and stop() shuts it down.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.example.Host;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4 to 9: the /disease command, one test per job. Each starts a fresh world holding "Grey Fever". */
class DiseaseCommandJobTest {
    @TempDir
    Path world;
    Host host;

    @BeforeEach
    void start() {
        host = Host.start(world);
        host.run("/disease create Grey Fever");
    }

    @AfterEach
    void stop() {
        host.stop();
    }

    /**
     * Checks each fragment on its own and builds the failure message lazily, with the whole output
     * in it.
     */
    private void assertShows(String out, String... texts) {
        for (String t : texts) assertTrue(out.contains(t), () -> "missing '" + t + "' in\n" + out);
    }

    @Test
    void randomAndCreate() {
        String out = host.run("/disease random", "/disease random Red Pox", "/disease create Red Pox", "/disease list");
        // Four diseases exist at the start; the unnamed random one and the random Red Pox make
        // six, and the later create of Red Pox is refused.
        assertShows(out, "Created disease: Red Pox |", "A disease named \"Red Pox\" already exists.", "World diseases (6)");
    }

    @Test
    void set() {
        // The name is quoted because it holds a space; the bare command at the end prints the
        // summary that is checked.
        String n = "/disease set \"Grey Fever\" ";
        String out = host.run(n + "stage1 100", n + "stage2 200", n + "stage3 300", n + "infectivity 0.5",
                n + "resistance 0.25", n + "vector food true", n + "vector airborne false", n + "vector contact false",
                n + "vector death false", n + "vector food false", n + "terminal WASTING", n + "terminal FOO", n.trim());
        // Food is turned on before the other three vectors are turned off, so the final food false
        // is the one refused and the vectors line ends with food alone.
        assertShows(out, "A disease must keep at least one transmission vector.", "Unknown complication: FOO",
                "stage1 (latent): 100 ticks", "stage2: 200 ticks", "stage3: 300 ticks", "infectivity: 50%",
                "resistance: 25%", "vectors: food\n", "terminal: Wasting");
    }

    @Test
    void symptom() {
        String n = "/disease symptom \"Grey Fever\" ";
        // hunger is added twice, speed is a mob effect outside the supported list and nothing is
        // no mob effect at all; the second remove of hunger is refused.
        String out = host.run(n + "add minecraft:hunger", n + "add minecraft:hunger", n + "list", n + "add minecraft:speed",
                n + "add minecraft:nothing", n + "remove minecraft:hunger", n + "remove minecraft:hunger", "/disease symptom Nope list");
        assertShows(out, "Disease already has that symptom.", "  • minecraft:hunger", "Not a supported symptom: minecraft:speed",
                "Unknown mob effect: minecraft:nothing", "Removed symptom Hunger", "Disease does not have that symptom.",
                "Unknown disease: \"Nope\"");
        // Removing every available effect succeeds until one symptom is left; then the removal is
        // refused.
        out = DiseaseConfig.AVAILABLE_EFFECTS.get().stream().map(e -> host.run(n + "remove " + e)).reduce("", String::concat);
        assertShows(out, "A disease must keep at least one symptom.");
        // Splitting on the bullet gives one leading part plus one part per symptom.
        assertEquals(2, host.run(n + "list").split("•").length); // one symptom left
    }

    @Test
    void infectAndCure() {
        String out = host.run("spawn cow", "/disease infect @e Grey Fever", "status 2", "/disease infect @s Grey Fever",
                "/disease infect @s Nope", "/disease cure @e", "status me", "/disease cure @s");
        // @e covers the player and cow 2, hence two. The player is already infected when the
        // second infect runs, and after the cure of all entities it is immune.
        assertShows(out, "Infected 2 entity(ies) with Grey Fever", "infected with Grey Fever, stage 1",
                "No targets were infected", "Unknown disease: \"Nope\"", "Cured 2 entity(ies)", "not infected, immune",
                "No targets were cured");
    }

    @Test
    void listInfoRemove() {
        String out = host.run("/disease list", "/disease info Grey Fever", "/disease info Nope", "/disease remove Nope",
                "/disease remove Grey Fever", "/disease list", "/disease info Grey Fever");
        assertShows(out, "World diseases (4):", "  • Grey Fever — ", "═══ Grey Fever ═══", "Stage 4 (active): until cured",
                "Unknown disease: \"Nope\"", "Removed disease: Grey Fever", "World diseases (3):", "Unknown disease: \"Grey Fever\"");
    }

    @Test
    void tabSuggestions() {
        host.run("/disease create Pox");
        assertShows(host.run("complete /disease set "), "\"Grey Fever\"", "  Pox");
        assertEquals("Grey Fever\n", host.run("complete /disease info Gr"));
        assertEquals("WASTING\n", host.run("complete /disease set Pox terminal W"));
        assertShows(host.run("complete /disease set Pox terminal "), "CARDIAC_ARREST", "NONE", "TERMINAL_SHEDDING");
        String has = host.run("/disease symptom Pox list");
        String add = host.run("complete /disease symptom Pox add ");
        String remove = host.run("complete /disease symptom Pox remove ");
        for (String e : DiseaseConfig.AVAILABLE_EFFECTS.get()) {
            // For every available effect, add suggests exactly the effects Pox lacks, and remove
            // suggests exactly the ones it has.
            assertNotEquals(has.contains(e), add.contains(e), e);
            assertEquals(has.contains(e), remove.contains(e), e);
        }
    }
}
