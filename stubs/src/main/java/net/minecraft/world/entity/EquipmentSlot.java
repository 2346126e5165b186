// Stand-in for net.minecraft.world.entity.EquipmentSlot (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * There are no FEET or LEGS slots here, unlike vanilla.
     */
    MAINHAND(0), OFFHAND(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    /** index within its type (armour: feet 0 .. head 3) */
    public int getIndex() { return index; }
}
