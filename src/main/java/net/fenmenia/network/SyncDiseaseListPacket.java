/*
 * Sends the full disease list from server to client as one NBT tag per disease. On the client it
 * replaces the contents of ClientDiseaseCache with the decoded list.
 */
package net.fenmenia.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.fenmenia.client.ClientDiseaseCache;
import net.fenmenia.data.Disease;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncDiseaseListPacket {

    private final List<Disease> diseases;

    public SyncDiseaseListPacket(Collection<Disease> diseases) {
        // Keeps an unmodifiable copy, so later changes to the caller's collection do not reach the
        // packet.
        this.diseases = List.copyOf(diseases);
    }

    private SyncDiseaseListPacket(List<Disease> diseases) {
        this.diseases = diseases;
    }

    public static void encode(SyncDiseaseListPacket msg, FriendlyByteBuf buf) {
        // The count is a fixed four-byte int here, unlike the variable-length counts in the
        // journal packets.
        buf.writeInt(msg.diseases.size());
        for (Disease d : msg.diseases) {
            buf.m_130079_(d.toNbt());
        }
    }

    public static SyncDiseaseListPacket decode(FriendlyByteBuf buf) {
        int size = buf.readInt();
        List<Disease> diseases = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CompoundTag tag = buf.m_130260_();
            // Null tags and entries that throw while parsing are dropped, so the decoded list can
            // be shorter than size.
            if (tag != null) {
                try {
                    diseases.add(Disease.fromNbt(tag));
                } catch (Exception ignored) {
                    // corrupt entry — skip safely
                }
            }
        }
        return new SyncDiseaseListPacket(diseases);
    }

    public static void handle(SyncDiseaseListPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> applyOnClient(msg))
        );
        ctx.setPacketHandled(true);
    }

    /**
     * Only present on the client, and reached through DistExecutor in handle.
     */
    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(SyncDiseaseListPacket msg) {
        ClientDiseaseCache.set(msg.diseases);
    }
}
