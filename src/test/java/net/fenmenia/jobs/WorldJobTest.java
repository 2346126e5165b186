/*
 * Checks how diseases persist across host restarts. A fresh world seeds diseases and keeps a
 * created one after a restart. A seed whose name generator repeats a name still ends with the
 * usual seeded count. A save hand-written in the older NBT layout is loaded without seeding,
 * converted to per-stage ticks and written back.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;

import net.fenmenia.example.Host;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.StringTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldJobTest {
    @TempDir
    Path dir;

    /** Old format: latency 100 and incubation 7 instead of stage ticks; a one-ingredient recipe. */
    private static CompoundTag legacy(String name, String ingredient, String... symptoms) {
        // Builds one disease compound by hand in the old layout, with a single-ingredient cure
        // recipe tied to the first symptom.
        CompoundTag d = new CompoundTag(), ing = new CompoundTag(), recipe = new CompoundTag();
        ListTag list = new ListTag(), ings = new ListTag();
        d.m_128359_("name", name);
        // These two legacy keys are what the migrated disease later shows as stage ticks: 100, and
        // then 7 split into 3 and 4.
        d.m_128405_("latency", 100);
        d.m_128405_("incubation", 7);
        for (String s : symptoms) list.add(StringTag.m_129297_(s));
        d.m_128365_("symptoms", list);
        ing.m_128359_("item", ingredient);
        // Only the first symptom gets an ingredient, so a disease with more symptoms has too few
        // and must be filled out on load.
        ing.m_128359_("sourceSymptom", symptoms[0]);
        ings.add(ing);
        recipe.m_128359_("bottleItem", "minecraft:glass_bottle");
        recipe.m_128365_("ingredients", ings);
        d.m_128365_("cureRecipe", recipe);
        return d;
    }

    @Test
    void seededDiseasesSurviveRestartAndLegacySaveIsMigrated() throws IOException {
        Host host = Host.start(dir.resolve("new"));
        // The list runs before the create, so 3 is the number of diseases seeded into a new world.
        assertTrue(host.run("/disease list", "/disease create Kept Pox").contains("World diseases (3)"));
        host.stop();
        // Restarting on the same folder reads the saved state; 4 = 3 seeded + Kept Pox, so no
        // second round of seeding was added.
        host = Host.start(dir.resolve("new"));
        String out = host.run("/disease list");
        host.stop();
        assertTrue(out.contains("World diseases (4)") && out.contains("Kept Pox"), out);
        // With this seed the name generator draws one name twice; the seeding draws again.
        host = Host.start(dir.resolve("clash"), 45L);
        out = host.run("/disease list");
        host.stop();
        // The repeated name does not leave a gap: the count is the same 3 as in an unclashed
        // world.
        assertTrue(out.contains("World diseases (3)"), out);

        CompoundTag root = new CompoundTag(), data = new CompoundTag();
        ListTag diseases = new ListTag();
        diseases.add(legacy("Old Pox", "minecraft:sugar", "minecraft:slowness", "minecraft:hunger"));
        // This ingredient id names no registered item; the rewritten file is later checked not to
        // contain it.
        diseases.add(legacy("Old Cough", "minecraft:no_such_item", "minecraft:slowness"));
        data.m_128365_("diseases", diseases);
        root.m_128365_("data", data);
        // The file is written before the host starts, under the world's data folder, so the host
        // finds an existing save and does not seed.
        Path file = dir.resolve("old/data/fenmenia_diseases.dat");
        NbtIo.write(root, file);
        host = Host.start(dir.resolve("old"));
        // Old Pox has two symptoms but one saved ingredient, so "Cure: 2 ingredient(s)" shows the
        // recipe was filled out.
        out = host.run("/disease list", "/disease info Old Pox");
        host.stop();
        // Not seeded; stages split from the legacy keys; recipe normalised to one ingredient per symptom.
        assertTrue(out.contains("World diseases (2)") && out.contains("(100t)") && out.contains("(3t)")
                && out.contains("(4t)") && out.contains("Cure: 2 ingredient(s)"), out);
        // Read after the host stops, so the new stage keys show the migrated form was saved back
        // to disk.
        String saved = NbtIo.read(file).toString();
        assertTrue(saved.contains("stage1Ticks"), saved);
        assertFalse(saved.contains("no_such_item"), saved); // the stale ingredient was refreshed
    }
}
