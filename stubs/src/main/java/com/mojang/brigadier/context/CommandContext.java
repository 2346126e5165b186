// Stand-in for Brigadier's CommandContext (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.context;

import java.util.Map;

/** The source and the arguments parsed so far (by argument name). */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    /** Throws IllegalArgumentException when the argument is absent or of another type. */
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object v = arguments.get(name);
        if (!clazz.isInstance(v)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + (v == null ? "null" : v.getClass().getSimpleName()) + ", not " + clazz.getSimpleName());
        }
        return clazz.cast(v);
    }
}
