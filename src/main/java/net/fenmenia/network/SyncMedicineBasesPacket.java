/*
 * Sends a list of config entry strings from server to client and has the client replace its copy
 * of the tier bases with them. The packet is written as a count followed by each string, and
 * decode reads back in that same order. The receiving side queues the update onto the main thread,
 * and it only takes effect when running on the client.
 */
package net.fenmenia.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fenmenia.util.MedicineBases;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the server's tier-base config entries ("TIER=spec,...") to the client, which replaces its
 * copy with them.
 */
public final class SyncMedicineBasesPacket {
    private final List<String> entries;

    public SyncMedicineBasesPacket(List<String> entries) {
        this.entries = entries;
    }

    /** Wire layout: the entry count, then each entry; decode reads them in the same order. */
    public static void encode(SyncMedicineBasesPacket msg, FriendlyByteBuf buf) {
        // The count goes first so decode knows how many strings to read, and an empty list sends
        // only a zero. Changing this order breaks decode.
        buf.m_130130_(msg.entries.size());
        for (String entry : msg.entries) {
            buf.m_130070_(entry);
        }
    }

    public static SyncMedicineBasesPacket decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<String> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entries.add(buf.m_130277_());
        }
        return new SyncMedicineBasesPacket(entries);
    }

    public static void handle(SyncMedicineBasesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The update is queued off the network thread. DistExecutor skips the client-only call on
        // a dedicated server, where the packet is still marked handled.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> applyOnClient(msg)));
        ctx.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(SyncMedicineBasesPacket msg) {
        MedicineBases.setRemote(msg.entries);
    }
}
