// Stand-in for net.minecraft.nbt.IntTag (plain host stand-in, not the real Minecraft).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) { this.value = value; }

    /**
     * Always builds a new tag; Minecraft caches -128 to 1024.
     */
    public static IntTag valueOf(int value) { return new IntTag(value); }

    @Override public byte getId() { return 3; }
    @Override public Tag copy() { return this; }
    @Override public Number getAsNumber() { return value; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
}
