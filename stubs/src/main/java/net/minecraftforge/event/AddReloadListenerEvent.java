// Stand-in for Forge's AddReloadListenerEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public AddReloadListenerEvent() {
    }

    public void addListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    // Host side: the listeners to run, in the order added.
    public List<PreparableReloadListener> getListeners() {
        return listeners;
    }
}
