/*
 * Feeds items to a pig before and after infecting it, then counts the kinds of particle lines the
 * host prints to see how well each item matched.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CureIngredientJobTest {
    @TempDir
    Path world;

    @Test
    void infectedMobShowsHowWellAnIngredientMatches() {
        Host h = Host.start(world);
        // With seed 42 "Foo" has the one symptom slowness, so one of its three cure items is the recipe.
        String pig = h.run("/disease create Foo", "spawn pig").replaceAll("(?s).*#(\\d+).*", "$1");
        assertTrue(h.run("give sugar", "interact " + pig).contains("[interact] nothing happens"));
        String out = h.run("/disease infect " + pig + " Foo", "give sugar", "interact " + pig, "give rabbit_foot",
                "interact " + pig, "give feather", "interact " + pig, "give bone", "interact " + pig, "inv");
        // With limit -1 trailing empty parts are kept, so the part count minus one is the number
        // of matches.
        assertEquals(1, out.split("particles\\] minecraft:heart", -1).length - 1, out);
        assertEquals(2, out.split("particles\\] minecraft:happy_villager", -1).length - 1, out);
        assertTrue(out.contains("[particles] minecraft:smoke"), out);
        assertTrue(!out.contains(" x Bone"), out);
        h.stop();
    }
}
