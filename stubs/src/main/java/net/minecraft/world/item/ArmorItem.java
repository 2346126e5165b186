// Stand-in for net.minecraft.world.item.ArmorItem (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** A wearable piece; stacks to 1 (armour has durability in the game). */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.material = material;
        this.type = type;
    }

    /** Host-side: helmet, chestplate... */
    public Type getType() { return type; }

    /** Host-side: the material given at construction. */
    public ArmorMaterial getMaterial() { return material; }

    /** Host-side: the slot this piece is worn in. */
    public EquipmentSlot getEquipmentSlot() { return type.getSlot(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        /** Host-side: the equipment slot. */
        public EquipmentSlot getSlot() { return slot; }
    }
}
