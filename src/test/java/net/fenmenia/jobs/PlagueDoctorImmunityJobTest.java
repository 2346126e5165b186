/*
 * Wears the plague doctor mask and robe, checks the tooltip and the armour textures and model the
 * host reports, and shows that the set blocks injury, death, food and water infection even though
 * each chance is 1.0. It then checks that cure immunity blocks food infection for a time.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlagueDoctorImmunityJobTest {
    @TempDir
    Path world;

    @Test
    void armourAndCureImmunityBlockVectors() {
        Host h = Host.start(world);
        String look = h.run("give fenmenia:plague_doctor_mask", "tooltip", "equip head",
                "give fenmenia:plague_doctor_robe", "equip chest");
        assertTrue(look.contains("Set Bonus: Plague Doctor"));
        assertTrue(look.contains("[armour] texture fenmenia:textures/models/armor/plague_doctor_robe.png\n"));
        assertTrue(look.contains("[armour] texture fenmenia:textures/models/armor/plague_doctor_mask.png\n"));
        assertTrue(look.contains("[armour] model PlagueDoctorArmorModel"));
        h.run("/disease create Pox", "/disease set \"Pox\" vector contact true", "/disease set \"Pox\" vector death true",
                "/disease set \"Pox\" vector food true", "/disease set \"Pox\" infectivity 1.0", "/disease set \"Pox\" stage1 0",
                "config transmission.injury.baseInfectionChance 1.0", "config transmission.death.baseInfectionChance 1.0",
                "config transmission.food.baseInfectionChance 1.0", "config transmission.environment.waterChance 1.0",
                "config transmission.environment.checkIntervalTicks 20", "spawn cow", "/disease infect 2 Pox");
        // The player has not been cured yet, so the worn set alone keeps every vector out.
        String worn = h.run("hurt me 2", "kill 2", "give beef", "use", "water on", "tick 20", "water off", "status");
        assertTrue(worn.contains("not infected"));
        // A command infection still goes through the armour.
        assertTrue(h.run("/disease infect @s Pox", "status").contains("infected with Pox"));
        // Cure immunity is set to 40 before the cure, so the cure grants it.
        h.run("config cure.immunityDurationTicks 40", "/disease cure @s", "give beef", "equip head");
        assertTrue(h.run("give beef", "use", "status").contains("not infected, immune"));
        // After tick 10 the beef infects again, so the immunity no longer holds.
        assertFalse(h.run("tick 10", "give beef", "use", "status").contains("not infected"));
        h.stop();
    }
}
