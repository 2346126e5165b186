// Stand-in for net.minecraft.network.FriendlyByteBuf (plain host stand-in, not the real Minecraft).
package net.minecraft.network;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

/** Growable in-memory byte buffer with separate read and write indexes (big-endian, like netty). */
public class FriendlyByteBuf {
    private static final int MAX_STRING = 32767;
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    // ---- index / raw access (netty names) ----
    public int readableBytes() { return writerIndex - readerIndex; }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }

    private void need(int n) {
        if (readableBytes() < n)
            throw new IndexOutOfBoundsException("need " + n + " bytes, " + readableBytes() + " readable");
    }

    public FriendlyByteBuf writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }

    public FriendlyByteBuf writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public FriendlyByteBuf readBytes(byte[] dst) { need(dst.length); System.arraycopy(data, readerIndex, dst, 0, dst.length); readerIndex += dst.length; return this; }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) { writeByte(v >> 24); writeByte(v >> 16); writeByte(v >> 8); return writeByte(v); }
    public int readInt() { return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | readByte() & 0xFF; }

    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return ((long) readInt()) << 32 | readInt() & 0xFFFFFFFFL; }

    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    // ---- Minecraft encodings ----
    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }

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

    /** writeUtf(s) */
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, MAX_STRING); }

    /** writeUtf(s, maxLength) — throws when s is longer than maxLength chars */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // Only the character count is checked, and the error is IllegalArgumentException;
        // Minecraft also rejects more than maxLength * 3 UTF-8 bytes and throws EncoderException.
        if (s.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        return writeBytes(b);
    }

    /** readUtf() */
    public String m_130277_() { return m_130136_(MAX_STRING); }

    /** readUtf(maxLength) — throws when the string is longer than maxLength chars */
    public String m_130136_(int maxLength) {
        int n = m_130242_();
        // Both checks throw IllegalArgumentException where Minecraft throws DecoderException.
        if (n < 0 || n > maxLength * 3)
            throw new IllegalArgumentException("encoded string too long (" + n + " bytes, max " + maxLength * 3 + ")");
        byte[] b = new byte[n];
        readBytes(b);
        String s = new String(b, StandardCharsets.UTF_8);
        if (s.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    /** readResourceLocation */
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(MAX_STRING)); }

    /** writeNbt (null allowed) */
    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) return writeByte(0);
        byte[] b = NbtIo.toBytes(tag);   // starts with the compound type byte (10)
        writeBytes(b);
        return this;
    }

    /** readNbt (null when written as null) */
    @Nullable
    public CompoundTag m_130260_() {
        if (readableBytes() > 0 && data[readerIndex] == 0) { readerIndex++; return null; }
        // Reads with no size quota, while Minecraft's readNbt caps the read at 2097152 bytes
        // through an NbtAccounter.
        DataInput in = new DataInputStream(new InputStream() {
            @Override public int read() { return readableBytes() > 0 ? readByte() & 0xFF : -1; }
        });
        try {
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new RuntimeException("bad NBT in buffer", e);
        }
    }
}
