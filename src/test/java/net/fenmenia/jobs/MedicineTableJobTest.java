/*
 * Brews the tonic of the world's first disease in the medicine table from a glass bottle, its
 * tier's base and its recipe ingredients. It then checks that adding a base beside a tonic yields
 * more tonics.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.data.CureIngredient;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.example.Host;
import net.fenmenia.util.MedicineBases;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MedicineTableJobTest {
    @TempDir
    Path world;

    @Test
    void recipeGivesTheDiseaseTonicThatBaseDuplicates() {
        Host h = Host.start(world);
        // The disease comes from the server's world data, so the test follows whatever diseases
        // the world generated.
        Disease d = DiseaseWorldData.getOrCreate(ServerLifecycleHooks.getCurrentServer().overworld())
                .getAllDiseases().iterator().next();
        String base = MedicineBases.baseFor(d.tier()).item().toString();
        h.run("open fenmenia:medicine_table", "give glass_bottle", "put 0", "give " + base, "put 1");
        // Ingredients fill slots 2 onward in recipe order, and the tonic is taken from slot 6.
        int slot = 2;
        for (CureIngredient i : d.cureRecipe().ingredients()) h.run("give " + i.item(), "put " + slot++);
        String tonic = h.run("take 6", "tooltip");
        assertTrue(tonic.contains("Cures: " + d.name()), tonic);
        String dup = h.run("put 0", "take 1", "give " + base, "shift 34", "shift 6", "close", "inv");
        assertTrue(dup.contains("Moved Tonic") && dup.contains("3 x Tonic"), dup);
        assertTrue(dup.contains("1 x Bucket"), dup);
        h.stop();
    }
}
