// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** SavedData by name, read from <dir>/<name>.dat on first use and written back by save(). */
public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** computeIfAbsent: cached, else loaded from the file ("data" compound), else created */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData existing = cache.get(name);
        if (existing != null) return (T) existing;
        T data = null;
        Path file = fileFor(name);
        if (Files.exists(file)) {
            try {
                CompoundTag root = NbtIo.read(file);
                data = load.apply(root.m_128469_("data"));
            } catch (IOException e) {
                System.err.println("Could not read saved data " + file + ": " + e);
            }
        }
        if (data == null) data = create.get();
        cache.put(name, data);
        return data;
    }

    /** host-side: writes every cached SavedData to <dir>/<name>.dat */
    public void save() {
        // Every cached entry is written, changed or not, while Minecraft's storage skips data not
        // marked dirty.
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
            try {
                Files.createDirectories(dataDir);
                NbtIo.write(root, fileFor(e.getKey()));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }

    public Path fileFor(String name) { return dataDir.resolve(name + ".dat"); }
}
