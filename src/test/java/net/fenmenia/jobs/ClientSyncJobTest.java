/*
 * Starts a hosted world and checks that server state reaches the client-side classes running in
 * the same JVM: the disease list in ClientDiseaseCache, the player's infection, the cure mappings
 * applied on reload and the medicine base labels, which follow config changes. The static block
 * sends the simple logger to standard output and sets the mod logger to debug, so that the
 * client's reload line shows up in what h.run returns.
 */
package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fenmenia.api.DiseaseAPI;
import net.fenmenia.client.ClientDiseaseCache;
import net.fenmenia.data.SeverityTier;
import net.fenmenia.example.Host;
import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.SyncDiseaseListPacket;
import net.fenmenia.util.MedicineBases;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientSyncJobTest {
    static {
        // The client applies the cure map in the same JVM; its debug line is the only trace.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.log.net.fenmenia.DiseaseMod", "debug");
    }

    @TempDir
    Path world;

    @Test
    void stateListCuresAndBasesReachTheClient() {
        Host h = Host.start(world);
        // A fresh world already holds three diseases before any command runs.
        assertEquals(3, ClientDiseaseCache.getAllDiseases().size());
        h.run("/disease create Pox", "/disease infect @s Pox", "tick");
        assertNotNull(ClientDiseaseCache.getDisease("Pox"));
        // A client-bound packet that a client sends to the server is dropped there.
        PacketHandler.sendToServer(new SyncDiseaseListPacket(List.of()));
        // Pox is still cached, so the empty list sent the wrong way changed nothing on the client.
        assertNotNull(ClientDiseaseCache.getDisease("Pox"));
        assertEquals("Pox", DiseaseAPI.getCapability(Minecraft.m_91087_().f_91074_).orElseThrow().getInfectedBy());
        assertTrue(h.run("reload").contains("Applied 14 effect mappings from server sync"));
        assertEquals("Water Bottle", MedicineBases.baseLabel(SeverityTier.MILD));
        h.run("config cure_generation.tierBases MILD=minecraft:honey_bottle");
        assertEquals("Honey Bottle", MedicineBases.baseLabel(SeverityTier.MILD));
        h.stop();
    }
}
