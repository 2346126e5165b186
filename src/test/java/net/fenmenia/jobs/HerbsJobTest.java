package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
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
        assertTrue(out.contains("Works on diseases below 20% resistance"), out);
        assertTrue(out.contains("too resistant for these herbs (max 20% resistance)"), out);
        // Full base effect and full tolerance: the first dose cures, the second (fully addicted) only soothes.
        out = h.run("/disease set Foo resistance 0.1", "config cure.herbs.weakCureChance 1.0",
                "config cure.herbs.minEffectFraction 1.0", "config addiction.toleranceFactor 1.0",
                "config cure.tonic.addictionLevelPerUse 1.0", "use", "/disease infect @s Foo", "use", "status");
        assertTrue(out.contains("The herbs cured your disease!"), out);
        assertTrue(out.contains("The herbs ease your symptoms a little.") && out.contains("infected with Foo"), out);
        String pig = h.run("spawn pig").replaceAll("(?s).*#(\\d+).*", "$1");
        out = h.run("/disease infect " + pig + " Foo", "interact " + pig, "status " + pig);
        assertTrue(out.contains("The herbs cured the creature.") && out.contains("not infected"), out);
        h.stop();
    }
}
