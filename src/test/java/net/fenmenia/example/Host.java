/*
 * Wraps a ConsoleHost for tests. Starting, running command lines and stopping all go through
 * capture, which redirects System.out for the duration, restores it, and echoes the captured text
 * to the real output. IOExceptions from start and stop are rethrown unchecked, so callers need no
 * throws clause.
 */
package net.fenmenia.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/** Drives the console host in-process, line by line, and returns what it printed. */
public final class Host {
    private final ConsoleHost host;

    private Host(ConsoleHost host) {
        this.host = host;
    }

    public static Host start(Path worldDir) {
        // Without a seed, 42 is always used, so such tests see the same random world every run.
        return start(worldDir, 42L);
    }

    public static Host start(Path worldDir, long seed) {
        ConsoleHost host = new ConsoleHost(worldDir, seed);
        capture(() -> {
            try {
                host.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return new Host(host);
    }

    /** Runs the lines and returns everything printed meanwhile. */
    public String run(String... lines) {
        return capture(() -> {
            for (String line : lines) host.run(line);
        });
    }

    public void stop() {
        capture(() -> {
            try {
                host.stop();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static String capture(Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing action does not leave System.out redirected for
            // later tests.
            System.setOut(old);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        // Echoed so the output still shows in the test log as well as being returned.
        old.print(text);
        return text;
    }
}
