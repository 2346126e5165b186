/*
 * Checks the weak herbs. A disease above their resistance limit is refused, one below it is cured
 * or only soothed depending on the cure chance and the player's tolerance, and a pig can be
 * treated too. The second test rules out cures and reads the player's disease capability to check
 * how long symptoms are suppressed.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.example.Host;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HerbsJobTest {
    @TempDir
    Path world;

    @Test
    void herbsCureOrSootheByResistanceAndTolerance() {
        Host h = Host.start(world);
        String out = h.run("/disease create Foo", "/disease set Foo resistance 0.5", "/disease infect @s Foo",
                "give fenmenia:weak_herbs 4", "tooltip", "use");
        // Resistance 0.5 is above the 20% limit that the tooltip states, so the use is refused.
        assertTrue(out.contains("Works on diseases below 20% resistance"), out);
        assertTrue(out.contains("too resistant for these herbs (max 20% resistance)"), out);
        // Full base effect and full tolerance: the first dose cures, the second (fully addicted) only soothes.
        out = h.run("/disease set Foo resistance 0.1", "config cure.herbs.weakCureChance 1.0",
                "config cure.herbs.minEffectFraction 1.0", "config addiction.toleranceFactor 1.0",
                "config cure.tonic.addictionLevelPerUse 1.0", "use", "/disease infect @s Foo", "use", "status");
        assertTrue(out.contains("The herbs cured your disease!"), out);
        assertTrue(out.contains("The herbs ease your symptoms a little.") && out.contains("infected with Foo"), out);
        String pig = h.run("spawn pig").replaceAll("(?s).*#(\\d+).*", "$1");
        // interact applies the herbs still held to the pig.
        out = h.run("/disease infect " + pig + " Foo", "interact " + pig, "status " + pig);
        assertTrue(out.contains("The herbs cured the creature.") && out.contains("not infected"), out);
        h.stop();
    }

    @Test
    void minEffectFractionFloorsTheMultiplier() {
        Host h = Host.start(world);
        // weakCureChance 0.0 leaves only suppression, and the same 0.85 for every tier keeps the
        // result independent of the disease's tier.
        h.run("/disease create Foo", "/disease set Foo resistance 0.1", "config cure.herbs.weakCureChance 0.0",
                "config cure.herbs.severityMultipliers MILD=0.85,MODERATE=0.85,SEVERE=0.85,DEADLY=0.85",
                "/disease infect @s Foo", "give fenmenia:weak_herbs", "use");
        ServerLevel level = ServerLifecycleHooks.getCurrentServer().overworld();
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayerList().m_11314_().get(0);
        PlayerDiseaseData cap = player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).orElse(null);
        // (1 - 0.1/0.2) * 0.85 = 0.425 is above the 0.2 floor, so it is kept: 400 * 0.425 ticks.
        assertEquals(170, cap.symptomSuppressedUntil - level.m_46467_());
        h.stop();
    }
}
