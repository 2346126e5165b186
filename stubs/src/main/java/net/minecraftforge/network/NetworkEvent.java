// Stand-in for Forge's NetworkEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private NetworkEvent() {
    }

    public static class Context {
        @Nullable
        private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        // Single process: the work runs at once on the calling thread.
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        // The sending player for client -> server packets; null for packets to the client.
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        // Nothing to track: the handler has run when send returns.
        public void setPacketHandled(boolean handled) {
        }
    }
}
