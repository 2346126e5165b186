/*
 * Fills a syringe from the infected player, combines it with a book in the discovery table, and
 * checks the Knowledge Journal taken from slot 2 and the page it opens to.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscoveryTableJobTest {
    @TempDir
    Path world;

    @Test
    void filledSyringeAndBookGiveResearchJournal() {
        Host h = Host.start(world);
        // use sneak draws the player's own blood into the empty syringe.
        h.run("/disease random Grippe", "give fenmenia:syringe", "/disease infect @s Grippe", "use sneak",
                "open fenmenia:discovery_table", "put 0", "give book", "put 1");
        String took = h.run("take 2", "close", "inv");
        assertTrue(took.contains("Took 1 x Knowledge Journal"), took);
        // The book is consumed while a syringe stays in the inventory.
        assertTrue(!took.contains("Book") && took.contains("Syringe"), took);
        String page = h.run("use", "screen");
        assertTrue(page.contains("| Disease: Grippe") && page.contains("| Severity: Mild"), page);
        assertTrue(page.contains("| Spread: ") && page.contains("identified"), page);
        h.stop();
    }
}
