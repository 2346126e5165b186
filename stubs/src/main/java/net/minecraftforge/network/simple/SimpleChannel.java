// Stand-in for Forge's SimpleChannel (plain host stand-in, not the real Forge).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// One process, like single-player: a send encodes, decodes and handles the message at once.
public class SimpleChannel {
    // Host side: the player that client -> server packets come from.
    private static Supplier<ServerPlayer> serverPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public static void setServerPlayer(Supplier<ServerPlayer> supplier) {
        serverPlayer = supplier == null ? () -> null : supplier;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        // The index is ignored, unlike Forge, where it tags the packet. The class alone picks the
        // codec, and a later registration replaces an earlier one.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    // To the client (PLAYER or ALL: the single client gets it once); no sender.
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        deliver(msg, null, NetworkDirection.PLAY_TO_CLIENT);
    }

    public <MSG> void sendToServer(MSG msg) {
        deliver(msg, serverPlayer.get(), NetworkDirection.PLAY_TO_SERVER);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG msg, ServerPlayer sender, NetworkDirection direction) {
        Message<MSG> m = (Message<MSG>) messages.get(msg.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Unregistered message class " + msg.getClass().getName()
                    + " on channel " + name);
        }
        // The receiving side drops a message that arrives against its registered direction.
        if (m.direction.isPresent() && m.direction.get() != direction) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(msg, buf);
        MSG decoded = m.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        m.handler.accept(decoded, () -> ctx);
    }

    private record Message<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }
}
