/*
 * After a world starts, counts the mod's entries in five Forge registries, checks the mod's
 * creative tab listing, and opens each table and the journal to see its screen title.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fenmenia.example.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadJobTest {
    @TempDir
    Path world;

    /**
     * Generic over the entry type so that one helper counts mob effects, items, blocks, block
     * entity types and menu types alike.
     */
    private static <T> long ours(IForgeRegistry<T> registry) {
        return registry.getValues().stream().filter(v -> registry.getKey(v).m_135827_().equals("fenmenia")).count();
    }

    @Test
    void modRegistersItsContentTabPacketsAndScreens() {
        Host host = Host.start(world);
        assertEquals(List.of(13L, 11L, 3L, 3L, 3L), List.of(ours(ForgeRegistries.MOB_EFFECTS), ours(ForgeRegistries.ITEMS),
                ours(ForgeRegistries.BLOCKS), ours(ForgeRegistries.BLOCK_ENTITY_TYPES), ours(ForgeRegistries.MENU_TYPES)));
        // The tab entries must appear in exactly this order, one indented line each.
        assertTrue(host.run("creative").contains("Fenmenia:\n  Discovery Table\n  Study Table\n  Medicine Table\n"
                + "  Knowledge Journal\n  Syringe\n  Tonic\n  Weak Medical Herbs\n  Medical Herbs\n  Strong Medical Herbs\n"
                + "  Plague Doctor Mask\n  Plague Doctor Robe\n"));
        // Each table opens its registered screen; the journal screen opens through its packet.
        String out = host.run("open fenmenia:medicine_table", "screen", "close", "open fenmenia:discovery_table", "screen",
                "close", "open fenmenia:study_table", "screen", "close", "give fenmenia:knowledge_journal", "use", "screen");
        for (String title : List.of("Medicine Table", "Discovery Table", "Study Table", "Knowledge Journal")) {
            // Framing the title with '| ' and a newline makes it match only a whole screen line.
            assertTrue(out.contains("| " + title + "\n"), title);
        }
        host.stop();
    }
}
