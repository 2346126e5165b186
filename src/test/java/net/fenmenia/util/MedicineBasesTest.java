/*
 * Checks MedicineBases against a running host's item and potion registries. It covers which stacks
 * count as the base for each severity tier, including entries pinned to a potion, and that
 * malformed config entries are skipped. It also covers that a synced remote list replaces the
 * local one and which item is given back when a base is used up. One host is shared by all tests
 * through the static BeforeAll/AfterAll pair, so each config change sits inside try/finally and
 * the earlier value is restored.
 */
package net.fenmenia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.SeverityTier;
import net.fenmenia.example.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MedicineBasesTest {
    @TempDir
    static Path world;
    /**
     * Started once for the whole class; every stack built below resolves items through the
     * registries this host loaded.
     */
    static Host host;

    @BeforeAll
    static void load() { host = Host.start(world); }

    @AfterAll
    static void stop() { host.stop(); }

    static ResourceLocation id(String s) { return new ResourceLocation(s); }

    /**
     * Looks up the item by id in the Forge registry.
     */
    static ItemStack stack(String item) { return new ItemStack(ForgeRegistries.ITEMS.getValue(id(item))); }

    static String refund(String item) {
        ItemStack r = MedicineBases.refundFor(stack(item));
        // Turns the refund into a short string: "empty" for an empty stack, otherwise the path of
        // the item's id, such as "bucket".
        return r.m_41619_() ? "empty" : ForgeRegistries.ITEMS.getKey(r.m_41720_()).getPath();
    }

    @Test
    void defaultBasesHonourPotionPins() {
        ItemStack water = PotionUtils.m_43549_(stack("potion"), Potions.WATER);
        ItemStack awkward = PotionUtils.m_43549_(stack("potion"), ForgeRegistries.POTIONS.getValue(id("awkward")));
        assertTrue(MedicineBases.matches(water, SeverityTier.MILD));
        // MILD's default base pins the water potion, so an awkward potion is refused even though
        // it is the same potion item.
        assertFalse(MedicineBases.matches(awkward, SeverityTier.MILD));
        assertTrue(MedicineBases.matches(stack("water_bucket"), SeverityTier.MILD));
        // DEADLY accepts the awkward potion that MILD refused: each tier's pin is checked on its
        // own.
        assertTrue(MedicineBases.matches(awkward, SeverityTier.DEADLY));
        // An empty stack does not match MILD.
        assertFalse(MedicineBases.matches(ItemStack.f_41583_, SeverityTier.MILD));
        // DEADLY's first alternative (vodka) is not registered: the pinned awkward potion is used.
        assertEquals(new MedicineBases.BaseSpec(id("potion"), id("awkward")), MedicineBases.baseFor(SeverityTier.DEADLY));
        assertTrue(MedicineBases.isKnownBase(PotionUtils.m_43549_(stack("potion"), ForgeRegistries.POTIONS.getValue(id("thick")))));
    }

    @Test
    void malformedSpecsAreSkippedAndSyncedBasesWin() {
        MedicineBases.setRemote(null); // the login sync set the server's copy; read the local config
        var defaultTierBases = DiseaseConfig.TIER_BASES.get();
        try {
            // In this config, "MILD" has no '=' and so sets no base. For MODERATE the invalid "Bad
            // Id" alternative is dropped and the ',' list falls through to sugar, with '|' giving
            // a "potion:" pin. SEVERE's pin "other" lacks that prefix and is ignored, and "Bad!"
            // leaves DEADLY empty.
            DiseaseConfig.TIER_BASES.set(List.of("MILD", "MODERATE=Bad Id, minecraft:sugar | potion:minecraft:water",
                    "SEVERE=minecraft:apple|other", "DEADLY=Bad!"));
            assertEquals(new MedicineBases.BaseSpec(id("sugar"), id("water")), MedicineBases.baseFor(SeverityTier.MODERATE));
            assertEquals(new MedicineBases.BaseSpec(id("apple"), null), MedicineBases.baseFor(SeverityTier.SEVERE));
            assertNull(MedicineBases.baseFor(SeverityTier.MILD));
            assertEquals("(none)", MedicineBases.baseLabel(SeverityTier.DEADLY));
            // Plain sugar carries no potion, so it fails MODERATE's water pin even though the item
            // id matches.
            assertFalse(MedicineBases.matches(stack("sugar"), SeverityTier.MODERATE));

            // The remote list replaces the whole local list: bread now serves MILD, and SEVERE
            // loses the apple it had in local config.
            MedicineBases.setRemote(List.of("MILD=minecraft:bread"));
            assertTrue(MedicineBases.matches(stack("bread"), SeverityTier.MILD));
            assertNull(MedicineBases.baseFor(SeverityTier.SEVERE));
        } finally {
            MedicineBases.setRemote(null);
            DiseaseConfig.TIER_BASES.set(defaultTierBases);
        }
        // Once the defaults are restored, SEVERE accepts a honey bottle again.
        assertTrue(MedicineBases.matches(stack("honey_bottle"), SeverityTier.SEVERE));
    }

    @Test
    void refundsUseOverridesThenContainerRules() {
        // The default rules give back the container: a bucket for a water bucket, a glass bottle
        // for potions and honey, and a bowl for stew. An apple gives nothing.
        assertEquals("bucket", refund("water_bucket"));
        assertEquals("glass_bottle", refund("potion"));
        assertEquals("glass_bottle", refund("honey_bottle"));
        assertEquals("bowl", refund("mushroom_stew"));
        assertEquals("empty", refund("apple"));
        var defaultBaseRefunds = DiseaseConfig.BASE_REFUNDS.get();
        try {
            // Overrides win over the container rules. An id in an unregistered namespace yields
            // nothing rather than falling back to the bucket.
            DiseaseConfig.BASE_REFUNDS.set(List.of("minecraft:honey_bottle=minecraft:sugar", "minecraft:milk_bucket=modx:none"));
            assertEquals("sugar", refund("honey_bottle"));
            assertEquals("empty", refund("milk_bucket"));
        } finally {
            DiseaseConfig.BASE_REFUNDS.set(defaultBaseRefunds);
        }
    }
}
