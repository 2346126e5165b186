// Stand-in for net.minecraft.nbt.CompoundTag (plain host stand-in, not the real Minecraft).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.Nullable;

/** String-keyed map of tags. Getters return 0 / "" / empty values when the key is absent or of another type. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte getId() { return TAG_COMPOUND; }

    // ---- put ----
    /** put */
    @Nullable public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    @Nullable public Tag put(String key, Tag value) { return m_128365_(key, value); }
    public void m_128344_(String key, byte v) { tags.put(key, ByteTag.valueOf(v)); }
    public void putByte(String key, byte v) { m_128344_(key, v); }
    public void putShort(String key, short v) { tags.put(key, ShortTag.valueOf(v)); }
    /** putInt */
    public void m_128405_(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    /** putLong */
    public void m_128356_(String key, long v) { tags.put(key, LongTag.valueOf(v)); }
    public void putLong(String key, long v) { m_128356_(key, v); }
    /** putFloat */
    public void m_128350_(String key, float v) { tags.put(key, FloatTag.valueOf(v)); }
    public void putFloat(String key, float v) { m_128350_(key, v); }
    /** putDouble */
    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }
    public void putDouble(String key, double v) { m_128347_(key, v); }
    /** putString */
    public void m_128359_(String key, String v) { tags.put(key, StringTag.valueOf(v)); }
    public void putString(String key, String v) { m_128359_(key, v); }
    /** putBoolean (stored as a byte) */
    public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }

    // ---- query ----
    @Nullable public Tag get(String key) { return tags.get(key); }
    public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? 0 : t.getId(); }
    /** contains(key) */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    /** contains(key, type); 99 = any number */
    public boolean m_128425_(String key, int type) {
        int t = getTagType(key);
        if (t == type) return true;
        return type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }
    public boolean contains(String key, int type) { return m_128425_(key, type); }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    public byte getByte(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsByte(); }
    /** getInt */
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
    public int getInt(String key) { return m_128451_(key); }
    /** getLong */
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0L : n.getAsLong(); }
    public long getLong(String key) { return m_128454_(key); }
    /** getFloat */
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0f : n.getAsFloat(); }
    public float getFloat(String key) { return m_128457_(key); }
    /** getDouble */
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0d : n.getAsDouble(); }
    public double getDouble(String key) { return m_128459_(key); }
    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public String getString(String key) { return m_128461_(key); }
    /** getBoolean */
    public boolean m_128471_(String key) { return getByte(key) != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }
    /** getCompound (a new empty one when absent; not stored) */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(String key) { return m_128469_(key); }
    /** getList(key, elementType): the stored list if its elements are of that type (or it is empty), else a new empty list */
    public ListTag m_128437_(String key, int elemType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elemType)) return l;
        return new ListTag();
    }
    public ListTag getList(String key, int elemType) { return m_128437_(key, elemType); }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }
    public void remove(String key) { m_128473_(key); }

    // ---- host-side ----
    public Set<String> getAllKeys() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    /** merge: copies every entry of other into this (compounds merged deeply). */
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag oc && tags.get(k) instanceof CompoundTag mine) mine.merge(oc);
            else tags.put(k, v.copy());
        });
        return this;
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
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
