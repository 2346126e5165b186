// Stand-in for Brigadier's StringArgumentType (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    public enum StringType { SINGLE_WORD, QUOTABLE_PHRASE, GREEDY_PHRASE }

    private final StringType type;

    private StringArgumentType(StringType type) { this.type = type; }

    /** One unquoted word. */
    public static StringArgumentType word() { return new StringArgumentType(StringType.SINGLE_WORD); }
    /** One word, or a "quoted phrase" with \" and \\ escapes. */
    public static StringArgumentType string() { return new StringArgumentType(StringType.QUOTABLE_PHRASE); }
    /** The rest of the input. */
    public static StringArgumentType greedyString() { return new StringArgumentType(StringType.GREEDY_PHRASE); }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (type) {
            case GREEDY_PHRASE: {
                String rest = reader.getRemaining();
                reader.setCursor(reader.getString().length());
                return rest;
            }
            case SINGLE_WORD: {
                String w = reader.readUnquotedString();
                // An empty word throws here; Brigadier's word() returns the empty string instead.
                if (w.isEmpty()) throw new CommandSyntaxException("Expected string");
                return w;
            }
            default: {
                int start = reader.getCursor();
                String s = reader.readString();
                // Brigadier returns the empty string when nothing is read; this stub throws
                // instead.
                if (reader.getCursor() == start) throw new CommandSyntaxException("Expected string");
                return s;
            }
        }
    }
}
