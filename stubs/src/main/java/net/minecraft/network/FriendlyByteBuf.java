// Stand-in for net.minecraft.network.FriendlyByteBuf (plain host stand-in, not the real Minecraft).
package net.minecraft.network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** Growable in-memory byte buffer with separate read and write indexes (big-endian, like netty). */
public class FriendlyByteBuf {
    private static final int MAX_STRING = 32767;
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() { this(64); }

    public FriendlyByteBuf(int capacity) { data = new byte[Math.max(16, capacity)]; }

    /** Host-side: a buffer holding a copy of bytes, ready to read. */
    public FriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        writerIndex = bytes.length;
    }

    // ---- index / raw access (netty names) ----
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    public FriendlyByteBuf readerIndex(int i) { readerIndex = i; return this; }
    public FriendlyByteBuf clear() { readerIndex = writerIndex = 0; return this; }

    /** Host-side: copy of the unread bytes. */
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }

    private void need(int n) {
        if (readableBytes() < n)
            throw new IndexOutOfBoundsException("need " + n + " bytes, " + readableBytes() + " readable");
    }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }

    public FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public FriendlyByteBuf readBytes(byte[] dst) { need(dst.length); System.arraycopy(data, readerIndex, dst, 0, dst.length); readerIndex += dst.length; return this; }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeShort(int v) { writeByte(v >> 8); return writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }

    public FriendlyByteBuf writeInt(int v) { writeShort(v >> 16); return writeShort(v); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }

    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return ((long) readInt()) << 32 | readInt() & 0xFFFFFFFFL; }

    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    // ---- Minecraft encodings ----
    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }
    public FriendlyByteBuf writeVarInt(int v) { return m_130130_(v); }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }
    public int readVarInt() { return m_130242_(); }

    /** writeUtf(s) */
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, MAX_STRING); }
    public FriendlyByteBuf writeUtf(String s) { return m_130070_(s); }

    /** writeUtf(s, maxLength) — throws when s is longer than maxLength chars */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        return writeBytes(b);
    }
    public FriendlyByteBuf writeUtf(String s, int maxLength) { return m_130072_(s, maxLength); }

    /** readUtf() */
    public String m_130277_() { return m_130136_(MAX_STRING); }
    public String readUtf() { return m_130277_(); }

    /** readUtf(maxLength) — throws when the string is longer than maxLength chars */
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        if (n < 0 || n > maxLength * 3)
            throw new IllegalArgumentException("encoded string too long (" + n + " bytes, max " + maxLength * 3 + ")");
        byte[] b = new byte[n];
        readBytes(b);
        String s = new String(b, StandardCharsets.UTF_8);
        if (s.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        return s;
    }
    public String readUtf(int maxLength) { return m_130136_(maxLength); }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return m_130085_(id); }

    /** readResourceLocation */
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(MAX_STRING)); }
    public ResourceLocation readResourceLocation() { return m_130281_(); }

    /** writeNbt (null allowed) */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) return writeByte(0);
        byte[] b = NbtIo.toBytes(tag);   // starts with the compound type byte (10)
        writeBytes(b);
        return this;
    }
    public FriendlyByteBuf writeNbt(@Nullable CompoundTag tag) { return m_130079_(tag); }

    /** readNbt (null when written as null) */
    @Nullable
    public CompoundTag m_130260_() {
        if (readableBytes() > 0 && data[readerIndex] == 0) { readerIndex++; return null; }
        java.io.DataInput in = new java.io.DataInputStream(new java.io.InputStream() {
            @Override public int read() { return readableBytes() > 0 ? readByte() & 0xFF : -1; }
        });
        try {
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new RuntimeException("bad NBT in buffer", e);
        }
    }
    @Nullable public CompoundTag readNbt() { return m_130260_(); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
    /** writeBlockPos / readBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) { return writeBlockPos(pos); }
    public BlockPos m_130135_() { return readBlockPos(); }

    public FriendlyByteBuf writeUUID(UUID id) { writeLong(id.getMostSignificantBits()); return writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public <E extends Enum<E>> FriendlyByteBuf writeEnum(E v) { return m_130130_(v.ordinal()); }
    public <E extends Enum<E>> E readEnum(Class<E> type) { return type.getEnumConstants()[m_130242_()]; }
}
