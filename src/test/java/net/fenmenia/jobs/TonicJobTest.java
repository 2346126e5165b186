/*
 * Creates two diseases and brews tonics for one of them at the medicine table through the host's
 * scripted commands. It then checks the tooltip, curing an infected pig by interacting with it,
 * refusal when the player has the other disease, and a cure when the player has the right one.
 * Config is set first so that addiction rolls cannot miss.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.api.DiseaseAPI;
import net.fenmenia.data.Disease;
import net.fenmenia.data.SeverityTier;
import net.fenmenia.example.Host;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TonicJobTest {
    @TempDir
    Path world;

    @Test
    void tonicCuresOnlyItsDisease() {
        Host h = Host.start(world);
        // Addictiveness 0.5 with a chance multiplier of 2.0 gives 0.5 × 2.0 = 1.0, which is why
        // the rolls below are sure.
        h.run("/disease create Foo", "/disease create Bar", "config cure.tonic.addictiveness 0.5",
                "config cure.addictionChanceMultiplier 2.0");
        Disease d = DiseaseAPI.getDisease(ServerLifecycleHooks.getCurrentServer().overworld(), "Foo").orElseThrow();
        // The base the recipe needs depends on the tier Foo was given, so it is read from the
        // disease rather than fixed.
        String base = d.tier() == SeverityTier.MILD ? "water_bucket" : "milk_bucket";
        // Brew one Foo tonic at the medicine table, then duplicate it into three.
        String out = h.run("open fenmenia:medicine_table", "give glass_bottle", "put 0", "give " + base, "put 1",
                "give " + d.cureRecipe().ingredients().get(0).item(), "put 2", "take 6", "put 0", "give " + base,
                "put 1", "take 6", "close", "tooltip");
        assertTrue(out.contains("Cures: Foo") && out.contains("Warning: may be addictive"), out);
        // The greedy pattern keeps only the digits after the last '#' in the spawn output, which
        // is the new pig's entity id.
        String pig = h.run("spawn pig").replaceAll("(?s).*#(\\d+).*", "$1");
        out = h.run("/disease infect " + pig + " Foo", "interact " + pig, "status " + pig);
        assertTrue(out.contains("The tonic cured the creature.") && out.contains("not infected"), out);
        // Bar is cured by command before Foo is given, so the second use meets the disease the
        // tonic was brewed for.
        out = h.run("/disease infect @s Bar", "use", "/disease cure @s", "/disease infect @s Foo", "use", "status");
        assertTrue(out.contains("This tonic does not cure your disease."), out);
        assertTrue(out.contains("The tonic cured your disease!") && out.contains("not infected"), out);
        // Two sure rolls, each adding the full per-use level of 0.15.
        assertTrue(out.contains("effect fenmenia:addicted") && out.contains("addiction 0.3"), out);
        h.stop();
    }
}
