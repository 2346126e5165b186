/*
 * Carries a journal's pages from the server to the client, along with the hand it is held in and a
 * locked-page count. On arrival it opens the journal through ClientJournalHandler.
 */
package net.fenmenia.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fenmenia.client.ClientJournalHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketOpenJournal {

    private final List<String> pages;
    private final int hand;
    private final int lockedCount;

    public PacketOpenJournal(List<String> pages, InteractionHand hand, int lockedCount) {
        this.pages       = pages;
        // Hand travels as an int: 0 for the main hand, 1 for any other hand.
        this.hand        = hand == InteractionHand.MAIN_HAND ? 0 : 1;
        this.lockedCount = lockedCount;
    }

    /**
     * Used by decode, which already has the hand as an int.
     */
    private PacketOpenJournal(List<String> pages, int hand, int lockedCount) {
        this.pages       = pages;
        this.hand        = hand;
        this.lockedCount = lockedCount;
    }

    public static void encode(PacketOpenJournal pkt, FriendlyByteBuf buf) {
        // Wire order is page count, each page capped at 32767 characters, hand byte, then locked
        // count; decode reads them back in the same order.
        buf.m_130130_(pkt.pages.size());
        for (String p : pkt.pages) buf.m_130072_(p, 32767);
        buf.writeByte(pkt.hand);
        buf.m_130130_(pkt.lockedCount);
    }

    public static PacketOpenJournal decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        List<String> pages = new ArrayList<>(count);
        for (int i = 0; i < count; i++) pages.add(buf.m_130136_(32767));
        int hand         = buf.readByte();
        int lockedCount  = buf.m_130242_();
        return new PacketOpenJournal(pages, hand, lockedCount);
    }

    public static void handle(PacketOpenJournal pkt, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the game thread, and the client-only call runs only on a client
        // distribution.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> ClientJournalHandler.openJournal(pkt.pages, pkt.hand, pkt.lockedCount)));
        ctx.get().setPacketHandled(true);
    }
}
