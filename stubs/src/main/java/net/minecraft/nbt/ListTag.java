// Stand-in for net.minecraft.nbt.ListTag (plain host stand-in, not the real Minecraft).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/** A list of tags; the element type is that of its elements (all of one type, as callers use it). */
public class ListTag extends ArrayList<Tag> implements Tag {

    public ListTag() {}

    @Override public byte getId() { return TAG_LIST; }

    /** Type id of the elements (0 when empty). */
    public int getElementType() { return isEmpty() ? TAG_END : get(0).getId(); }

    /** getCompound(i): the compound at i, or an empty one. */
    public CompoundTag m_128728_(int i) {
        if (i >= 0 && i < size() && get(i) instanceof CompoundTag c) return c;
        return new CompoundTag();
    }

    /** getString(i): the string at i, or "". */
    public String m_128778_(int i) {
        if (i >= 0 && i < size()) {
            Tag t = get(i);
            return t instanceof StringTag ? t.getAsString() : t.toString();
        }
        return "";
    }

    public String getString(int i) { return m_128778_(i); }

    @Override
    public ListTag copy() {
        ListTag l = new ListTag();
        for (Tag t : this) l.add(t.copy());
        return l;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(size());
        for (Tag t : this) {
            if (t.getId() != getElementType()) throw new IOException("mixed ListTag element types");
            t.write(out);
        }
    }

    static ListTag readPayload(DataInput in, int depth) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        if (n < 0) throw new IOException("bad list size " + n);
        ListTag l = new ListTag();
        for (int i = 0; i < n; i++) l.add(Tag.read(type, in, depth + 1));
        return l;
    }

    @Override
    public String getAsString() { return toString(); }
}
