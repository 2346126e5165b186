/*
 * Checks that the DiseaseAPI events fire for creating, infecting and curing, and that cancelling
 * the infect or cure event stops that action. The listeners log each event in order and cancel
 * while the shared veto flag is true. The infect listener also keeps the entity, which later
 * supplies the capability and level to query.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fenmenia.api.DiseaseAPI;
import net.fenmenia.api.IDiseaseCapability;
import net.fenmenia.api.event.DiseaseCreatedEvent;
import net.fenmenia.api.event.DiseaseCuredEvent;
import net.fenmenia.api.event.DiseaseInfectEvent;
import net.fenmenia.example.Host;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApiEventsJobTest {
    @TempDir
    Path world;

    @Test
    void eventsFireAndInfectAndCureCanBeVetoed() {
        Host h = Host.start(world);
        List<String> seen = new ArrayList<>();
        // One-element arrays let the lambdas read and change these values, since captured locals
        // must be effectively final.
        boolean[] veto = {true};
        LivingEntity[] who = new LivingEntity[1];
        MinecraftForge.EVENT_BUS.addListener((DiseaseCreatedEvent e) -> seen.add("created " + e.getDisease().name()));
        MinecraftForge.EVENT_BUS.addListener((DiseaseInfectEvent e) -> {
            who[0] = e.getEntity();
            seen.add("infect " + e.getDisease().name() + " " + e.getTransmissionType());
            e.setCanceled(veto[0]);
        });
        MinecraftForge.EVENT_BUS.addListener((DiseaseCuredEvent e) -> {
            seen.add("cured " + e.getDisease().name());
            e.setCanceled(veto[0]);
        });
        h.run("/disease create Pox", "/disease infect @s Pox");
        IDiseaseCapability cap = DiseaseAPI.getCapability(who[0]).orElseThrow();
        // The first infection was vetoed, so the player is not infected even though the event was
        // logged.
        assertFalse(cap.isInfected());
        veto[0] = false;
        h.run("/disease infect @s Pox");
        assertEquals("Pox", cap.getInfectedBy());
        assertTrue(DiseaseAPI.isPresent());
        assertTrue(DiseaseAPI.getDisease(who[0].m_9236_(), "Pox").isPresent());
        // The level holds four diseases at this point, so more exist than Pox alone.
        assertEquals(4, DiseaseAPI.getAllDiseases(who[0].m_9236_()).size());
        veto[0] = true;
        h.run("/disease cure @s");
        assertTrue(cap.isInfected());
        veto[0] = false;
        h.run("/disease cure @s");
        assertNull(cap.getInfectedBy());
        // Vetoed attempts are still logged, so infect and cured each appear twice, while created
        // appears once.
        assertEquals(List.of("created Pox", "infect Pox COMMAND", "infect Pox COMMAND", "cured Pox", "cured Pox"), seen);
        h.stop();
    }
}
