// Stand-in for Forge's FMLPaths (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private static volatile Path gameDir = Paths.get("").toAbsolutePath();

    public Path get() {
        return this == GAMEDIR ? gameDir : gameDir.resolve("config");
    }

    /** Host-side: game directory (config dir = gameDir/config). */
    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }
}
