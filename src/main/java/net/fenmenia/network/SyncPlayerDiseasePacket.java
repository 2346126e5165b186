/*
 * Copies six disease-state fields of a PlayerDiseaseData into a packet on the server, writes and
 * reads them in a fixed order, and on the client overwrites the same fields on the player's
 * disease capability. The packet stores its own copies of the values, so it reflects the data at
 * construction time and not later changes.
 */
package net.fenmenia.network;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class SyncPlayerDiseasePacket {

    /**
     * May be null; encode writes a presence flag before it.
     */
    @Nullable private final String infectedBy;
    private final int     diseaseTicks;
    private final boolean symptomsActive;
    private final double  addictionLevel;
    private final long    symptomSuppressedUntil;
    private final boolean herbReducesSeverity;

    public SyncPlayerDiseasePacket(PlayerDiseaseData data) {
        this.infectedBy              = data.infectedBy;
        this.diseaseTicks            = data.diseaseTicks;
        this.symptomsActive          = data.symptomsActive;
        this.addictionLevel          = data.addictionLevel;
        this.symptomSuppressedUntil  = data.symptomSuppressedUntil;
        this.herbReducesSeverity     = data.herbReducesSeverity;
    }

    private SyncPlayerDiseasePacket(
            @Nullable String infectedBy, int diseaseTicks, boolean symptomsActive,
            double addictionLevel, long symptomSuppressedUntil, boolean herbReducesSeverity) {
        this.infectedBy              = infectedBy;
        this.diseaseTicks            = diseaseTicks;
        this.symptomsActive          = symptomsActive;
        this.addictionLevel          = addictionLevel;
        this.symptomSuppressedUntil  = symptomSuppressedUntil;
        this.herbReducesSeverity     = herbReducesSeverity;
    }

    public static void encode(SyncPlayerDiseasePacket msg, FriendlyByteBuf buf) {
        // A boolean flag precedes the name so that null survives the trip. False means no string
        // follows, and decode rebuilds null from it.
        buf.writeBoolean(msg.infectedBy != null);
        if (msg.infectedBy != null) buf.m_130070_(msg.infectedBy);
        // Field order here must match decode exactly, because the buffer carries no field names.
        buf.writeInt(msg.diseaseTicks);
        buf.writeBoolean(msg.symptomsActive);
        buf.writeDouble(msg.addictionLevel);
        buf.writeLong(msg.symptomSuppressedUntil);
        buf.writeBoolean(msg.herbReducesSeverity);
    }

    public static SyncPlayerDiseasePacket decode(FriendlyByteBuf buf) {
        String infectedBy = buf.readBoolean() ? buf.m_130277_() : null;
        int diseaseTicks  = buf.readInt();
        boolean sym       = buf.readBoolean();
        double addiction  = buf.readDouble();
        long suppressed   = buf.readLong();
        boolean herbRed   = buf.readBoolean();
        return new SyncPlayerDiseasePacket(infectedBy, diseaseTicks, sym, addiction, suppressed, herbRed);
    }

    public static void handle(SyncPlayerDiseasePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The capability update runs on the game thread and only on a client distribution.
        ctx.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> applyOnClient(msg))
        );
        ctx.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void applyOnClient(SyncPlayerDiseasePacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        // If mc.f_91074_ is null, the update is dropped rather than kept for later.
        if (mc.f_91074_ == null) return;
        // Every field is overwritten, including infectedBy being set back to null. If the
        // capability is absent, nothing changes.
        mc.f_91074_.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(data -> {
            data.infectedBy              = msg.infectedBy;
            data.diseaseTicks            = msg.diseaseTicks;
            data.symptomsActive          = msg.symptomsActive;
            data.addictionLevel          = msg.addictionLevel;
            data.symptomSuppressedUntil  = msg.symptomSuppressedUntil;
            data.herbReducesSeverity     = msg.herbReducesSeverity;
        });
    }
}
