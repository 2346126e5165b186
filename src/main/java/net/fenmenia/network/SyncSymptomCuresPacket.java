/*
 * Carries a map from symptom effect ids to lists of cure item ids from server to client and
 * installs it there. encode writes the entry count, then for each entry its key, the size of its
 * list and each list element. decode reads these back in exactly that order, so the two methods
 * must change together. handle queues the install on the context's work queue and runs it only on
 * the client, where SymptomCureLoader's contents are replaced with the received map.
 */
package net.fenmenia.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fenmenia.data.SymptomCureLoader;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncSymptomCuresPacket {
    /**
     * Held by reference, not copied, so encode writes whatever the map holds at the moment it
     * runs.
     */
    private final Map<ResourceLocation, List<ResourceLocation>> map;

    public SyncSymptomCuresPacket(Map<ResourceLocation, List<ResourceLocation>> map) {
        this.map = map;
    }

    public static void encode(SyncSymptomCuresPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.map.size());
        for (Map.Entry<ResourceLocation, List<ResourceLocation>> e : msg.map.entrySet()) {
            buf.m_130085_(e.getKey());
            buf.m_130130_(e.getValue().size());
            for (ResourceLocation item : e.getValue()) {
                buf.m_130085_(item);
            }
        }
    }

    public static SyncSymptomCuresPacket decode(FriendlyByteBuf buf) {
        int effectCount = buf.m_130242_();
        // Presized to the decoded count; a key repeated in the stream would overwrite its earlier
        // entry through put.
        Map<ResourceLocation, List<ResourceLocation>> map = new HashMap<>(effectCount);
        for (int i = 0; i < effectCount; i++) {
            ResourceLocation effect = buf.m_130281_();
            int itemCount = buf.m_130242_();
            List<ResourceLocation> items = new ArrayList<>(itemCount);
            for (int j = 0; j < itemCount; j++) {
                items.add(buf.m_130281_());
            }
            map.put(effect, items);
        }
        return new SyncSymptomCuresPacket(map);
    }

    public static void handle(SyncSymptomCuresPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The nested supplier lets DistExecutor decide the side before applyOnClient is touched,
        // so on a dedicated server the queued task does nothing.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> applyOnClient(msg)));
        // Marked handled at once, although the actual work runs later from the queue.
        ctx.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(SyncSymptomCuresPacket msg) {
        SymptomCureLoader.INSTANCE.replaceFromNetwork(msg.map);
    }
}
