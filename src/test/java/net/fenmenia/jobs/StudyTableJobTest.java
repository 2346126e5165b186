/*
 * Samples the player's blood once the disease is past its latent stage, then studies the syringe
 * with a journal in the study table. It checks that the journal gains the disease's research and
 * medicine base.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StudyTableJobTest {
    @TempDir
    Path world;

    @Test
    void syringeAndJournalUpdateTheJournal() {
        Host h = Host.start(world);
        String info = h.run("/disease random Grippe", "/disease info Grippe");
        // Keeps the first listed symptom, up to the first comma or line end.
        String symptom = info.replaceAll("(?s).*Symptoms: ([^,\n]+).*", "$1").trim();
        // A stage1 of 5 ticks lets the infection leave the latent stage well within the 40 ticks.
        h.run("/disease set \"Grippe\" stage1 5", "give fenmenia:syringe", "/disease infect @s Grippe", "tick 40",
                "use sneak", "open fenmenia:study_table", "put 0", "give fenmenia:knowledge_journal", "put 1");
        String screen = h.run("screen");
        assertTrue(screen.contains("| Journal updated") && screen.contains(symptom), screen);
        String journal = h.run("take 1", "tooltip", "use", "click >", "screen");
        assertTrue(journal.contains("Disease: Grippe") && journal.contains("(3 research)"), journal);
        assertTrue(journal.contains("| Medicine base:"), journal);
        h.stop();
    }
}
