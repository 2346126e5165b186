// Stand-in for Brigadier's SuggestionsBuilder (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Collects suggestions for the text from {@code start} to the end of the input. Only suggestions
 *  that start with the typed text (case-insensitive; a leading quote ignored) are kept. */
public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public SuggestionsBuilder suggest(String text) {
        // Brigadier adds any text except one equal to the typed rest, with no prefix filter.
        if (matches(input.substring(start), text)) result.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(Suggestions.create(result)); }

    static boolean matches(String typed, String text) {
        String t = typed.toLowerCase(Locale.ROOT);
        String s = text.toLowerCase(Locale.ROOT);
        return s.startsWith(t) || unquote(s).startsWith(unquote(t));
    }

    private static String unquote(String s) {
        return s.startsWith("\"") || s.startsWith("'") ? s.substring(1) : s;
    }
}
