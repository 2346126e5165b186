package net.fenmenia.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.example.Host;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SymptomCureLoaderTest {
    @TempDir
    static Path world;
    static Host host;

    @BeforeAll
    static void load() { host = Host.start(world); }

    @AfterAll
    static void stop() { host.stop(); }

    static ResourceLocation id(String s) { return new ResourceLocation(s); }

    @Test
    void sourcesMergeInOrderAndRemovalsWinLast() throws Exception {
        SymptomCureLoader loader = SymptomCureLoader.INSTANCE;
        // This file sits in the test world's config directory, and the loader reads it in addition
        // to the data map.
        Files.writeString(world.resolve("config/fenmenia/symptom_cures.json"),
                "{\"minecraft:slowness\": [\"minecraft:egg\", \"minecraft:sugar\"], \"minecraft:weakness\": [\"minecraft:beetroot\"]}");
        // The sugar entry duplicates one in the file, and the object element, "Bad Key", the
        // non-array value and the unregistered ids must all be skipped without rejecting the rest.
        Map<ResourceLocation, JsonElement> data = Map.of(id("fenmenia:a"), JsonParser.parseString(
                "{\"minecraft:slowness\": [\"minecraft:sugar\", \"modx:missing\", {\"bad\": 1}, \"minecraft:feather\"],"
                        + " \"fenmenia:chills\": [\"modx:gone\"], \"Bad Key\": [\"minecraft:egg\"], \"minecraft:hunger\": \"no\"}"));
        var defaultCureCustomMappings = DiseaseConfig.CURE_CUSTOM_MAPPINGS.get();
        var defaultCureRemoveMappings = DiseaseConfig.CURE_REMOVE_MAPPINGS.get();
        try {
            // Entries without "=", with an empty key or with an invalid item id are ignored.
            DiseaseConfig.CURE_CUSTOM_MAPPINGS.set(List.of("minecraft:slowness=minecraft:string", "no-equals",
                    "=minecraft:egg", "minecraft:poison=Bad Item", "minecraft:poison=minecraft:milk_bucket",
                    "minecraft:poison=minecraft:apple"));
            // Removals apply after every other source, so they also remove items the custom
            // mappings add.
            DiseaseConfig.CURE_REMOVE_MAPPINGS.set(List.of("minecraft:slowness=minecraft:feather",
                    "minecraft:slowness=minecraft:sugar",
                    "minecraft:weakness=minecraft:beetroot", "minecraft:poison=minecraft:milk_bucket"));
            loader.apply(data, null, null);

            // sugar came from both the data and the config JSON; the removal drops both copies.
            assertEquals(List.of(id("egg"), id("string")), loader.getCurePool(id("slowness")));
            assertEquals(List.of(id("apple")), loader.getCurePool(id("poison")));
            // Emptied by removal or by pruning unregistered items: back to the fallback pool.
            assertFalse(loader.hasMappingFor(id("weakness")));
            assertEquals(loader.getFallbackPool(), loader.getCurePool(id("fenmenia:chills")));
            // Only slowness and poison still have a mapping once weakness and chills are emptied.
            assertEquals(2, loader.getCureMap().size());
            assertTrue(loader.isKnownIngredient(id("string")));
            // Unregistered items are pruned, so they are not known ingredients.
            assertFalse(loader.isKnownIngredient(id("modx:missing")));
        } finally {
            DiseaseConfig.CURE_CUSTOM_MAPPINGS.set(defaultCureCustomMappings);
            DiseaseConfig.CURE_REMOVE_MAPPINGS.set(defaultCureRemoveMappings);
        }
    }

    @Test
    void malformedConfigFileIsSkipped() throws Exception {
        // Truncated JSON makes the file unreadable; it is skipped, and the data map still loads.
        Files.writeString(world.resolve("config/fenmenia/symptom_cures.json"), "{\"minecraft:slowness\": [");
        SymptomCureLoader.INSTANCE.apply(Map.of(id("fenmenia:a"),
                JsonParser.parseString("{\"minecraft:slowness\": [\"minecraft:sugar\"]}")), null, null);
        assertEquals(List.of(id("sugar")), SymptomCureLoader.INSTANCE.getCurePool(id("slowness")));
    }
}
