// Stand-in for Brigadier's CommandDispatcher (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the command tree; parses and runs command lines and completes them.
 * Tokens are separated by single spaces; at each node the literal children are tried before the
 * argument children, with backtracking. A leading '/' on the input is ignored.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    // ── execution ──

    public int execute(String input, S source) throws CommandSyntaxException {
        String line = stripSlash(input);
        Failure fail = new Failure();
        Match<S> m = find(root, line, 0, source, new HashMap<>(), fail);
        if (m == null) throw new CommandSyntaxException(fail.message, line, fail.pos);
        // Brigadier builds the command's context with the input, nodes and ranges and follows
        // redirects and forks; this stub passes only the source and the parsed arguments and runs
        // the single matched node.
        return m.node.getCommand().run(new CommandContext<>(source, m.args));
    }

    private record Match<S>(CommandNode<S> node, Map<String, Object> args) {}

    private static final class Failure {
        int pos = -1;
        String message = "Unknown command";
        boolean specific;

        void offer(int p, String msg, boolean spec) {
            if (p > pos || (p == pos && spec && !specific)) {
                pos = p;
                message = msg;
                specific = spec;
            }
        }
    }

    /** Tries every child of {@code node} at {@code pos} (start of the next token). */
    private Match<S> find(CommandNode<S> node, String input, int pos, S source, Map<String, Object> args, Failure fail) {
        int len = input.length();
        for (CommandNode<S> child : node.getOrderedChildren()) {
            if (!child.canUse(source) || pos >= len) continue;
            int end;
            Map<String, Object> nextArgs = args;
            // In Brigadier a literal that matches the token hides its argument siblings; here, if
            // the literal's subtree fails, the loop goes on to the argument children.
            if (child instanceof LiteralCommandNode<S> lit) {
                end = tokenEnd(input, pos);
                if (!input.substring(pos, end).equals(lit.getLiteral())) continue;
            } else {
                ArgumentCommandNode<S, ?> arg = (ArgumentCommandNode<S, ?>) child;
                StringReader reader = new StringReader(input);
                reader.setCursor(pos);
                Object value;
                try {
                    value = arg.getType().parse(reader);
                } catch (CommandSyntaxException e) {
                    fail.offer(pos, e.getRawMessage(), true);
                    continue;
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    fail.offer(reader.getCursor(), "Expected whitespace to end one argument, but found trailing data", true);
                    continue;
                }
                end = reader.getCursor();
                nextArgs = new HashMap<>(args);
                nextArgs.put(arg.getName(), value);
            }
            if (end >= len) {
                if (child.getCommand() != null) return new Match<>(child, nextArgs);
                fail.offer(len, "Unknown or incomplete command", false);
                continue;
            }
            Match<S> m = find(child, input, end + 1, source, nextArgs, fail);
            if (m != null) return m;
        }
        if (pos >= len) fail.offer(len, "Unknown or incomplete command", false);
        else fail.offer(pos, node == root ? "Unknown command" : "Incorrect argument for command", false);
        return null;
    }

    // ── completion ──

    /** Host-side: the suggestion texts for the token being typed at the end of {@code partial}. */
    public List<String> complete(String partial, S source) {
        List<String> out = new ArrayList<>();
        suggest(root, stripSlash(partial), 0, source, new HashMap<>(), out);
        return Suggestions.create(out).getList();
    }

    private void suggest(CommandNode<S> node, String input, int pos, S source, Map<String, Object> args,
                         List<String> out) {
        int len = input.length();
        for (CommandNode<S> child : node.getOrderedChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof LiteralCommandNode<S> lit) {
                int end = tokenEnd(input, pos);
                String token = input.substring(pos, end);
                if (end >= len) {
                    if (lit.getLiteral().toLowerCase(Locale.ROOT).startsWith(token.toLowerCase(Locale.ROOT))) {
                        out.add(lit.getLiteral());
                    }
                } else if (token.equals(lit.getLiteral())) {
                    suggest(child, input, end + 1, source, args, out);
                }
                continue;
            }
            ArgumentCommandNode<S, ?> arg = (ArgumentCommandNode<S, ?>) child;
            StringReader reader = new StringReader(input);
            reader.setCursor(pos);
            Object value = null;
            boolean parsed;
            try {
                value = pos < len ? arg.getType().parse(reader) : null;
                parsed = pos < len && (!reader.canRead() || reader.peek() == ' ');
            } catch (CommandSyntaxException e) {
                parsed = false;
            }
            if (parsed && reader.canRead()) {
                Map<String, Object> nextArgs = new HashMap<>(args);
                nextArgs.put(arg.getName(), value);
                suggest(child, input, reader.getCursor() + 1, source, nextArgs, out);
            } else {
                // This argument is the one being typed (or could not be parsed): ask it.
                SuggestionsBuilder builder = new SuggestionsBuilder(input, pos);
                CommandContext<S> ctx = new CommandContext<>(source, args);
                SuggestionProvider<S> provider = arg.getCustomSuggestions();
                try {
                    Suggestions s = provider != null ? provider.getSuggestions(ctx, builder).join()
                            : arg.getType().listSuggestions(ctx, builder).join();
                    out.addAll(s.getList());
                } catch (CommandSyntaxException ignored) {
                    // no suggestions from this argument
                }
            }
        }
    }

    private static int tokenEnd(String input, int pos) {
        int sp = input.indexOf(' ', pos);
        return sp < 0 ? input.length() : sp;
    }

    private static String stripSlash(String input) {
        return input.startsWith("/") ? input.substring(1) : input;
    }
}
