// Stand-in for Forge's ParallelDispatchEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Setup event whose enqueued work runs when the host calls runEnqueued() after posting it. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queue = new ArrayList<>();

    public synchronized CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        queue.add(() -> {
            try {
                work.run();
                done.complete(null);
            } catch (RuntimeException | Error e) {
                done.completeExceptionally(e);
                throw e;
            }
        });
        return done;
    }

    /** Host-side: runs the queued work in order, then empties the queue. */
    public void runEnqueued() {
        List<Runnable> todo;
        synchronized (this) {
            todo = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable r : todo) r.run();
    }
}
