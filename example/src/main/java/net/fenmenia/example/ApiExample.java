/*
 * Registers three listeners on the Forge event bus, starts a ConsoleHost on the world folder named
 * by the first argument, and then hands it standard-input lines until stop. The infect and cure
 * listeners cancel their event when the disease's name equals the second or third argument. Each
 * listener prints one line, and infect and cure also look up the disease's tier and the target's
 * capability through DiseaseAPI. The disease list is printed only after host.start(), because
 * ServerLifecycleHooks.getCurrentServer() is set inside start.
 */
package net.fenmenia.example;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fenmenia.api.DiseaseAPI;
import net.fenmenia.api.event.DiseaseCreatedEvent;
import net.fenmenia.api.event.DiseaseCuredEvent;
import net.fenmenia.api.event.DiseaseInfectEvent;
import net.fenmenia.data.Disease;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Another mod's side of the public API: it listens to the three events, cancels the infections of
 * one disease and the cures of another (second and third argument), and queries the mod, while the
 * console host runs the world folder given first and the standard-input lines.
 */
public final class ApiExample {
    private ApiExample() {}

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "run");
        // A missing argument leaves null, and since equals(null) is false, no infection is
        // cancelled; the same holds for noCure.
        String noInfection = args.length > 1 ? args[1] : null;
        String noCure = args.length > 2 ? args[2] : null;
        MinecraftForge.EVENT_BUS.addListener((DiseaseCreatedEvent e) ->
                System.out.println("[api] created " + e.getDisease().name()));
        MinecraftForge.EVENT_BUS.addListener((DiseaseInfectEvent e) -> {
            // The comparison both sets and clears the flag, so for any other disease this listener
            // leaves the event uncancelled.
            e.setCanceled(e.getDisease().name().equals(noInfection));
            report(e.getEntity(), e.getDisease(), "infect", "with", " (" + e.getTransmissionType() + ")", e.isCanceled());
        });
        MinecraftForge.EVENT_BUS.addListener((DiseaseCuredEvent e) -> {
            e.setCanceled(e.getDisease().name().equals(noCure));
            report(e.getEntity(), e.getDisease(), "cure", "of", "", e.isCanceled());
        });
        // The seed is fixed at 0 here, unlike ConsoleHost.main, which reads it from the second
        // argument.
        ConsoleHost host = new ConsoleHost(dir, 0L);
        host.start();
        System.out.println("[api] present " + DiseaseAPI.isPresent() + ", diseases "
                + DiseaseAPI.getAllDiseases(ServerLifecycleHooks.getCurrentServer().overworld()).stream()
                        .map(Disease::name).toList());
        host.runStandardInput();
        host.stop();
    }

    /**
     * Looks the disease up again by name in the target's m_9236_() level and prints unknown when
     * it is absent. It reports the target's infection state, or no capability when
     * DiseaseAPI.getCapability is empty; the cancelled flag is read after the listener has set it.
     */
    private static void report(LivingEntity target, Disease disease, String what, String word, String how,
                               boolean cancelled) {
        String tier = DiseaseAPI.getDisease(target.m_9236_(), disease.name())
                .map(d -> d.tier().displayName()).orElse("unknown");
        String state = DiseaseAPI.getCapability(target)
                .map(c -> c.isInfected() ? "infected with " + c.getInfectedBy() : "not infected").orElse("no capability");
        System.out.println("[api] " + what + " " + target.getDisplayName().getString() + " #" + target.m_19879_()
                + " " + word + " " + disease.name() + how + ": " + tier + ", target " + state
                + (cancelled ? ", cancelled" : ""));
    }
}
