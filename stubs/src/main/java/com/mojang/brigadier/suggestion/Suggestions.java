// Stand-in for Brigadier's Suggestions (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** A sorted, de-duplicated list of suggested texts. */
public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());
    private final List<String> list;

    public Suggestions(List<String> list) { this.list = List.copyOf(list); }

    public List<String> getList() { return list; }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    /** Merges suggestions: duplicates (same text) dropped, sorted case-insensitively. */
    public static Suggestions create(Collection<String> suggestions) {
        List<String> out = new ArrayList<>(new LinkedHashSet<>(suggestions));
        out.sort((a, b) -> {
            // Brigadier sorts by plain case-insensitive text, without dropping a leading quote.
            int c = sortKey(a).compareToIgnoreCase(sortKey(b));
            return c != 0 ? c : a.compareTo(b);
        });
        return new Suggestions(out);
    }

    /** Sort key: the text without a leading quote, so quoted names sort among plain ones. */
    private static String sortKey(String t) {
        return t.startsWith("\"") || t.startsWith("'") ? t.substring(1) : t;
    }
}
