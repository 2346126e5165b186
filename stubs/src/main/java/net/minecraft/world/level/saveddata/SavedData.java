// Stand-in for net.minecraft.world.level.saveddata.SavedData (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** World data saved to <worldDir>/data/<name>.dat by DimensionDataStorage. */
public abstract class SavedData {
    /** save: writes the data into the tag and returns it */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: nothing to track, every SavedData is written on save */
    public void m_77762_() {}
}
