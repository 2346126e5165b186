// Stand-in for net.minecraft.server.MinecraftServer (plain host stand-in, not the real Minecraft).
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** The integrated server: world folder, levels (the overworld first), players. Runs tasks at once. */
public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;

    public MinecraftServer(Path worldDir, long seed) {
        this.worldDir = worldDir;
        ServerLevel overworld = new ServerLevel(this, Level.f_46428_, seed);
        levels.put(Level.f_46428_, overworld);
        this.playerList = new PlayerList(this);
        // Unlike the real level.dat, which is gzipped with its fields under Data, this reads stub
        // NBT with Time at the top.
        Path levelDat = worldDir.resolve("level.dat");
        if (Files.exists(levelDat)) {
            try {
                CompoundTag tag = NbtIo.read(levelDat);
                overworld.setGameTime(tag.m_128454_("Time"));
                overworld.setRaining(tag.m_128471_("raining"));
            } catch (IOException e) {
                System.err.println("Could not read " + levelDat + ": " + e);
            }
        }
    }

    public ServerLevel overworld() { return levels.get(Level.f_46428_); }

    /** getLevel(dimension), null if absent */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public PlayerList getPlayerList() { return playerList; }

    /** execute: runs the task at once (one thread) */
    public void execute(Runnable task) { task.run(); }

    /** isSameThread: always on the server thread */
    public boolean m_18695_() { return true; }

    public Path getWorldDir() { return worldDir; }

    /** host-side: saves every level's data storage and level.dat (game time, rain) */
    public void saveAll() {
        for (ServerLevel level : levels.values()) level.save();
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("Time", overworld().m_46467_());
        tag.m_128379_("raining", overworld().m_46471_());
        try {
            Files.createDirectories(worldDir);
            NbtIo.write(tag, worldDir.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
