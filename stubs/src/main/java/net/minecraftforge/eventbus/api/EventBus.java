// Stand-in for Forge's event bus implementation (plain host stand-in, not the real Forge).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Host-side: the one IEventBus implementation (game bus and mod bus). Listeners run in registration
 * order (a registered class's methods by name); once a cancelable event is canceled the rest are skipped.
 */
public class EventBus implements IEventBus {

    /** type == null: untyped lambda listener, matched by trying it (see post). */
    private record Listener(Class<?> type, Consumer<Event> consumer, Set<Class<?>> misses) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // A named or anonymous Consumer class declares accept(E): use E. A lambda does not.
        for (Method m : listener.getClass().getMethods()) {
            if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(m.getParameterTypes()[0], (Consumer<Event>) listener, null));
                return;
            }
        }
        // Forge resolves a lambda's event type once when it is added. Here the lambda is tried per
        // event class, and its cast fails before the body runs.
        listeners.add(new Listener(null, (Consumer<Event>) listener, ConcurrentHashMap.newKeySet()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(eventType, (Consumer<Event>) listener, null));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Object receiver = isClass ? null : target;
        Method[] methods = cls.getDeclaredMethods();
        // JVM order is unspecified; name order keeps runs repeatable.
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));
        for (Method m : methods) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            }
            m.setAccessible(true);
            listeners.add(new Listener(params[0], event -> invoke(m, receiver, event), null));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        boolean cancelable = event.isCancelable();
        for (Listener l : listeners) {
            // Forge still calls receiveCanceled listeners after a cancel; this stub has no such
            // option.
            if (cancelable && event.isCanceled()) break;
            if (l.type != null) {
                if (l.type.isInstance(event)) l.consumer.accept(event);
            } else if (!l.misses.contains(event.getClass())) {
                tryUntyped(l, event);
            }
        }
        return cancelable && event.isCanceled();
    }

    // The lambda's own cast of the argument fails before the listener body runs; such a
    // ClassCastException has the lambda class (or, with hidden frames omitted, this class) on top.
    private void tryUntyped(Listener l, Event event) {
        try {
            l.consumer.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            String top = st.length == 0 ? "" : st[0].getClassName();
            if (!top.contains("$$Lambda") && !top.equals(EventBus.class.getName())) throw e;
            l.misses.add(event.getClass());
        }
    }
}
