package net.fenmenia.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fenmenia.example.Host;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadJobTest {
    @TempDir
    Path world;

    @Test
    void emptyWorldGetsThreeDiseases() {
        Host host = Host.start(world);
        assertTrue(host.run("/disease list").contains("World diseases (3)"));
        host.stop();
    }
}
