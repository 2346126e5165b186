// Stand-in for net.minecraft.nbt.NbtIo (plain host stand-in, not the real Minecraft).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import javax.annotation.Nullable;

/** Reads/writes a CompoundTag in a plain binary form (type byte, then payload). */
public final class NbtIo {
    private NbtIo() {}

    /**
     * Unlike the real NbtIo, no empty root name follows the type byte, so this output is not
     * standard NBT.
     */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) throw new IOException("root tag is not a compound: " + type);
        return CompoundTag.readPayload(in, 0);
    }

    /** Writes to a file (via a temp file, then a move). Parent dirs are created. */
    public static void write(CompoundTag tag, Path path) throws IOException {
        Path parent = path.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        Path tmp = path.resolveSibling(path.getFileName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
            write(tag, (DataOutput) out);
        }
        Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Reads a file written by write; null when the file does not exist. */
    @Nullable
    public static CompoundTag read(Path path) throws IOException {
        if (!Files.exists(path)) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
            return read((DataInput) in);
        }
    }

    public static byte[] toBytes(CompoundTag tag) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bos)) {
            write(tag, (DataOutput) out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }
}
