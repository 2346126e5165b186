// Stand-in for Brigadier's CommandSyntaxException (plain host stand-in, not the real Brigadier).
package com.mojang.brigadier.exceptions;

/** A parse or command error with a readable message; optionally the input and error position. */
public class CommandSyntaxException extends Exception {
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message without position context. */
    public String getRawMessage() { return rawMessage; }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return rawMessage;
        // The position is clamped to the input length; Brigadier prints the raw cursor.
        int c = Math.min(cursor, input.length());
        int from = Math.max(0, c - 10);
        return rawMessage + " at position " + c + ": " + (from > 0 ? "..." : "")
                + input.substring(from, c) + "<--[HERE]";
    }
}
