/*
 * Tests that a disease survives an NBT round trip and that legacy entries are migrated on load.
 * Legacy entries carry latency and incubation but no tier or terminal. Also checks that world data
 * drops one unreadable entry without losing the others.
 */
package net.fenmenia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import net.fenmenia.example.Host;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiseaseNbtTest {
    @TempDir
    static Path world;
    static Host host;

    @BeforeAll
    static void load() { host = Host.start(world); }

    @AfterAll
    static void stop() { host.stop(); }

    static ListTag strings(String... values) {
        ListTag list = new ListTag();
        for (String v : values) list.add(StringTag.valueOf(v));
        return list;
    }

    /** A legacy entry: latency/incubation, no tier, no terminal. */
    static CompoundTag legacy(String name, float inf, float res, String... symptoms) {
        CompoundTag tag = new CompoundTag();
        tag.putString("name", name);
        tag.m_128405_("latency", 1000); // putInt
        tag.m_128405_("incubation", 7);
        tag.m_128350_("infectivity", inf); // putFloat
        tag.m_128350_("resistance", res);
        // Two vectors are stored here, but only FOOD is kept after the legacy load below.
        tag.put("distribution", strings("FOOD", "PLAGUE"));
        tag.put("symptoms", strings(symptoms));
        CompoundTag recipe = new CompoundTag();
        recipe.putString("bottleItem", "minecraft:glass_bottle");
        tag.put("cureRecipe", recipe);
        return tag;
    }

    @Test
    void diseaseRoundTripsAndLegacyEntriesAreSplitAndClassified() {
        ResourceLocation hunger = new ResourceLocation("minecraft:hunger");
        CureRecipe recipe = new CureRecipe(List.of(new CureIngredient(new ResourceLocation("minecraft:wheat"), 1, hunger)),
                new ResourceLocation("minecraft:glass_bottle"));
        Disease d = new Disease("Grey Rot", 10, 20, 31, 0.3f, 0.7f, EnumSet.of(DistributionType.AIRBORNE, DistributionType.DEATH),
                List.of(hunger), recipe, SeverityTier.SEVERE, TerminalSymptom.WASTING);
        // Equality after toNbt and fromNbt covers every field: stage lengths, vectors, symptoms,
        // recipe, tier and terminal.
        assertEquals(d, Disease.fromNbt(d.toNbt()));

        // Heavy legacy disease: score 1.0 -> DEADLY; heaviest symptom hunger (first of equal weights) -> WASTING.
        Disease deadly = Disease.fromNbt(legacy("Old", 1f, 1f,
                "minecraft:hunger", "fenmenia:frailty", "fenmenia:feverish", "fenmenia:chills"));
        // The old latency becomes stage 1 unchanged, and the incubation of 7 is split into stages
        // 2 and 3 as 3 and 4.
        assertEquals(List.of(1000, 3, 4), List.of(deadly.stage1Ticks(), deadly.stage2Ticks(), deadly.stage3Ticks()));
        assertEquals(EnumSet.of(DistributionType.FOOD), deadly.distribution());
        assertEquals(SeverityTier.DEADLY, deadly.tier());
        assertEquals(TerminalSymptom.WASTING, deadly.terminalSymptom());

        // Zero infectivity and resistance with one light symptom score low enough for MILD. MILD
        // is below the terminal minimum tier, so no terminal is derived.
        Disease mild = Disease.fromNbt(legacy("Mild", 0f, 0f, "minecraft:weakness"));
        assertEquals(SeverityTier.MILD, mild.tier());
        assertEquals(TerminalSymptom.NONE, mild.terminalSymptom());

        // A stored tier (with no terminal) decides the derived terminal: weakness -> CARDIAC_ARREST.
        CompoundTag storedTier = legacy("Tiered", 0f, 0f, "minecraft:weakness");
        // The stored tier is used instead of a computed one. DEADLY reaches the minimum, so a
        // terminal is derived from weakness.
        storedTier.putString("severityTier", "DEADLY");
        assertEquals(TerminalSymptom.CARDIAC_ARREST, Disease.fromNbt(storedTier).terminalSymptom());
    }

    @Test
    void worldDataSkipsOnlyTheBadEntry() {
        CompoundTag save = new CompoundTag();
        ListTag list = new ListTag();
        list.add(legacy("First", 0f, 0f, "minecraft:weakness"));
        // "Not An Id" is not a valid resource location, so this entry alone fails to load and is
        // skipped.
        list.add(legacy("Broken", 0f, 0f, "Not An Id"));
        list.add(legacy("Third", 0f, 0f, "minecraft:slowness"));
        save.put("diseases", list);

        DiseaseWorldData data = DiseaseWorldData.load(save);
        assertEquals(2, data.count());
        assertNotNull(data.getDisease("First"));
        assertNotNull(data.getDisease("Third"));

        // Saving stamps data version 2, and reloading the saved tag gives back an equal disease.
        CompoundTag saved = data.m_7176_(new CompoundTag());
        assertEquals(2, saved.m_128451_("dataVersion"));
        assertEquals(data.getDisease("Third"), DiseaseWorldData.load(saved).getDisease("Third"));
    }
}
