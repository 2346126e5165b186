// Stand-in for Forge's IEventBus (plain host stand-in, not the real Forge).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Listener typed by its lambda / method reference parameter (matched at post time). */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Host-side: listener with an explicit event type. */
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
    void register(Object target);

    /** Calls every matching listener; true when a cancelable event ended canceled. */
    boolean post(Event event);
}
