// Stand-in for Brigadier's IntegerArgumentType (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;

    private IntegerArgumentType(int min) { this.min = min; }

    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int v = reader.readInt();
        if (v < min) {
            reader.setCursor(start);
            // Brigadier attaches the input and cursor to this error; here only the message is
            // kept.
            throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + v);
        }
        return v;
    }
}
