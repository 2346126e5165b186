/*
 * Sends edited journal note pages from the client. On the server they are stored into the journal
 * held in the hand the client names.
 */
package net.fenmenia.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fenmenia.item.KnowledgeJournalItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketSaveJournal {

    private final List<String> pages;
    private final int hand;

    public PacketSaveJournal(List<String> pages, int hand) {
        this.pages = pages;
        this.hand  = hand;
    }

    public static void encode(PacketSaveJournal pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.pages.size());
        for (String p : pkt.pages) buf.m_130072_(p, 32767);
        buf.writeByte(pkt.hand);
    }

    public static PacketSaveJournal decode(FriendlyByteBuf buf) {
        int count = buf.m_130242_();
        // Each page needs at least one byte for its length prefix, so a count above the remaining
        // bytes cannot be valid. Rejecting it also bounds the list allocation below.
        if (count < 0 || count > buf.readableBytes()) {
            throw new IllegalArgumentException("Invalid journal page count: " + count);
        }
        List<String> pages = new ArrayList<>(count);
        for (int i = 0; i < count; i++) pages.add(buf.m_130136_(32767));
        int hand = buf.readByte();
        return new PacketSaveJournal(pages, hand);
    }

    public static void handle(PacketSaveJournal pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A packet with no sending player ends without saving anything.
            if (player == null) return;

            // 0 means main hand; any other value is treated as off hand.
            InteractionHand hand = pkt.hand == 0
                    ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.m_21120_(hand);

            // Nothing is saved if that hand no longer holds a journal item.
            if (!(stack.m_41720_() instanceof KnowledgeJournalItem)) return;

            KnowledgeJournalItem.setNotePages(stack, pkt.pages);
        });
        ctx.get().setPacketHandled(true);
    }
}
