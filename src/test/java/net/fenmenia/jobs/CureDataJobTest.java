/*
 * Checks that a symptom's cure pool merges the default pool, the JSON file under config/fenmenia
 * and the config's add and remove lists, and that one reload applies all of them. Cow 2 carries a
 * disease left with the single symptom slowness, so inPool shows whether an item belongs to the
 * slowness pool.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fenmenia.client.ClientDiseaseCache;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CureDataJobTest {
    static {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out"); // the mod's log is host output here
    }

    @TempDir
    Path world;

    /** Feeds the item to the infected cow #2: hearts or sparkles when it is in the cure pool of its symptom. */
    private static boolean inPool(Host host, String item) {
        String out = host.run("give " + item, "interact 2");
        return out.contains("minecraft:heart") || out.contains("minecraft:happy_villager");
    }

    @Test
    void curePoolsMergeDataConfigFileAndConfigLists() throws IOException {
        Host host = Host.start(world);
        Path file = world.resolve("config/fenmenia/symptom_cures.json");
        // A fresh world writes the file as an empty object, so at first only the default pool
        // applies.
        assertEquals("{}", Files.readString(file).trim());
        host.run("/disease create Pox", "/disease symptom Pox add minecraft:slowness", "spawn cow", "/disease infect 2 Pox");
        // Removes every other available effect so that slowness alone decides which items cure.
        for (String e : DiseaseConfig.AVAILABLE_EFFECTS.get()) {
            if (!e.equals("minecraft:slowness")) host.run("/disease symptom Pox remove " + e);
        }
        assertTrue(inPool(host, "sugar"));
        assertFalse(inPool(host, "bowl"));

        // The unregistered item id is dropped on reload and reported as the one filtered absent
        // item.
        Files.writeString(file, "{\"minecraft:slowness\": [\"minecraft:bowl\", \"minecraft:no_such_item\"]}");
        String out = host.run("config symptom_cures.customMappings minecraft:slowness=minecraft:paper",
                "config symptom_cures.removeMappings minecraft:slowness=minecraft:sugar, minecraft:slowness=minecraft:feather,"
                        + " minecraft:slowness=minecraft:rabbit_foot", "reload");
        assertTrue(out.contains("14 effects, 48 unique ingredients (1 absent items filtered)"), out);
        // bowl comes from the file, paper from customMappings, and sugar is gone through
        // removeMappings.
        assertTrue(inPool(host, "bowl") && inPool(host, "paper") && !inPool(host, "sugar"));
        // The reload regenerated the stale recipe and synced the list to the client.
        String cure = ClientDiseaseCache.getDisease("Pox").cureRecipe().ingredients().get(0).item().toString();
        assertTrue(cure.equals("minecraft:bowl") || cure.equals("minecraft:paper"), cure);
        host.stop();
    }
}
