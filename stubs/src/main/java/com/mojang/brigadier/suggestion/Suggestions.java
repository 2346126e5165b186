// Stand-in for Brigadier's Suggestions (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** A sorted, de-duplicated list of suggestions. */
public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(List.of());
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) { this.list = List.copyOf(list); }

    public List<Suggestion> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    /** Merges suggestions: duplicates (same text) dropped, sorted case-insensitively. */
    public static Suggestions create(Collection<Suggestion> suggestions) {
        Map<String, Suggestion> byText = new LinkedHashMap<>();
        for (Suggestion s : suggestions) byText.putIfAbsent(s.getText(), s);
        List<Suggestion> out = new ArrayList<>(byText.values());
        out.sort((a, b) -> {
            int c = sortKey(a).compareToIgnoreCase(sortKey(b));
            return c != 0 ? c : a.getText().compareTo(b.getText());
        });
        return new Suggestions(out);
    }

    /** Sort key: the text without a leading quote, so quoted names sort among plain ones. */
    private static String sortKey(Suggestion s) {
        String t = s.getText();
        return t.startsWith("\"") || t.startsWith("'") ? t.substring(1) : t;
    }
}
