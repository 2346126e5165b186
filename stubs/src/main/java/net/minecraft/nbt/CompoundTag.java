// Stand-in for net.minecraft.nbt.CompoundTag (plain host stand-in, not the real Minecraft).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** String-keyed map of tags. Getters return 0 / "" / empty values when the key is absent or of another type. */
public class CompoundTag implements Tag {
    /**
     * Insertion order is kept here, so write and toString give entries in the order they were put,
     * while Minecraft backs the tag with a HashMap whose order is unspecified.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte getId() { return TAG_COMPOUND; }

    // ---- put ----
    /** put */
    @Nullable public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    @Nullable public Tag put(String key, Tag value) { return m_128365_(key, value); }
    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
    /** putLong */
    public void m_128356_(String key, long v) { tags.put(key, LongTag.valueOf(v)); }
    /** putFloat */
    public void m_128350_(String key, float v) { tags.put(key, FloatTag.valueOf(v)); }
    /** putDouble */
    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }
    /** putString */
    public void m_128359_(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void putString(String key, String v) { m_128359_(key, v); }
    /** putBoolean (stored as a byte) */
    public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }

    // ---- query ----
    @Nullable public Tag get(String key) { return tags.get(key); }
    /** contains(key) */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** contains(key, type); 99 = any number */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        int t = tag == null ? TAG_END : tag.getId();
        if (t == type) return true;
        return type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }
    public boolean contains(String key, int type) { return m_128425_(key, type); }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    /** getInt */
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
    /** getLong */
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0L : n.getAsLong(); }
    /** getFloat */
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0f : n.getAsFloat(); }
    /** getDouble */
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0d : n.getAsDouble(); }
    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public String getString(String key) { return m_128461_(key); }
    /** getBoolean */
    public boolean m_128471_(String key) { NumericTag n = num(key); return n != null && n.getAsByte() != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }
    /** getCompound (a new empty one when absent; not stored) */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** getList(key, elementType): the stored list if its elements are of that type (or it is empty), else a new empty list */
    public ListTag m_128437_(String key, int elemType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elemType)) return l;
        return new ListTag();
    }
    public ListTag getList(String key, int elemType) { return m_128437_(key, elemType); }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    // ---- host-side ----

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            StringTag.writeString(out, e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    static CompoundTag readPayload(DataInput in, int depth) throws IOException {
        CompoundTag c = new CompoundTag();
        byte type;
        while ((type = in.readByte()) != TAG_END) {
            String key = StringTag.readString(in);
            c.tags.put(key, Tag.read(type, in, depth + 1));
        }
        return c;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            // Keys are printed bare and in insertion order here, while Minecraft's SNBT text sorts
            // the keys and quotes any key that holds characters outside its plain set.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
