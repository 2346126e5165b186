// Stand-in for net.minecraft.server.level.ServerLevel (plain host stand-in, not the real Minecraft).
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server side of a level: its server, data storage and particle output. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
        Path dir = dimension.equals(Level.f_46428_) ? server.getWorldDir()
                : server.getWorldDir().resolve("dimensions").resolve(dimension.location().getNamespace())
                        .resolve(dimension.location().getPath());
        this.dataStorage = new DimensionDataStorage(dir.resolve("data"));
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** host-side: writes the level's saved data */
    public void save() { dataStorage.save(); }

    /** sendParticles: prints "[particles] <id> x<count>" */
    public int m_8767_(SimpleParticleType particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Only prints and ignores position, spread and speed; the real method sends packets and
        // returns how many players got them.
        System.out.println("[particles] " + particle.getId() + " x" + count);
        return count;
    }
}
