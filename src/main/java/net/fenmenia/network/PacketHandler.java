/*
 * Owns the mod's single network channel, registers its six message types, and offers three thin
 * send helpers. The channel reports protocol version "1", and both side checks accept only that
 * exact string, so a peer with a different VERSION is refused. register assigns message ids 0 to 5
 * in call order, so both sides must run it with the same order of calls.
 */
package net.fenmenia.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PacketHandler {

    private PacketHandler() {}

    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("fenmenia", "main"),
            () -> VERSION,
            version -> VERSION.equals(version),
            version -> VERSION.equals(version)
    );

    /**
     * Incremented once per registration; calling register again would keep counting up rather than
     * restart at 0.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++, SyncPlayerDiseasePacket.class,
                SyncPlayerDiseasePacket::encode, SyncPlayerDiseasePacket::decode,
                SyncPlayerDiseasePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, SyncDiseaseListPacket.class,
                SyncDiseaseListPacket::encode, SyncDiseaseListPacket::decode,
                SyncDiseaseListPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, PacketOpenJournal.class,
                PacketOpenJournal::encode, PacketOpenJournal::decode,
                PacketOpenJournal::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // The only client-to-server message here; the other five are registered as play-to-client.
        CHANNEL.registerMessage(nextId++, PacketSaveJournal.class,
                PacketSaveJournal::encode, PacketSaveJournal::decode,
                PacketSaveJournal::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(nextId++, SyncSymptomCuresPacket.class,
                SyncSymptomCuresPacket::encode, SyncSymptomCuresPacket::decode,
                SyncSymptomCuresPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, SyncMedicineBasesPacket.class,
                SyncMedicineBasesPacket::encode, SyncMedicineBasesPacket::decode,
                SyncMedicineBasesPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendToPlayer(Object msg, ServerPlayer player) {
        // Targets one player. sendToAllPlayers reaches every connected player, and sendToServer is
        // used from the client.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAllPlayers(Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
