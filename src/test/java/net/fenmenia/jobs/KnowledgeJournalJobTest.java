/*
 * Makes a Knowledge Journal at the discovery table. It then checks that typing on the research
 * page changes nothing, and that notes typed and saved on the next page are still in the held
 * journal when it is used again.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KnowledgeJournalJobTest {
    @TempDir
    Path world;

    @Test
    void notesAreSavedToTheHeldJournalAndResearchIsReadOnly() {
        Host h = Host.start(world);
        h.run("/disease random Grippe", "give fenmenia:syringe", "/disease infect @s Grippe", "use sneak",
                "open fenmenia:discovery_table", "put 0", "give book", "put 1", "take 2", "close");
        String research = h.run("use", "type zzz", "screen");
        assertTrue(research.contains("(research)") && research.contains("| Disease: Grippe"), research);
        assertFalse(research.contains("zzz"), research);
        // click > turns from the research page to the notes page before typing.
        h.run("click >", "type fever notes", "click Save");
        String reopened = h.run("use", "click >", "screen");
        assertTrue(reopened.contains("| fever notes"), reopened);
        h.stop();
    }
}
