// Stand-in for net.minecraft.world.item.ArmorItem (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

/** A wearable piece; stacks to 1 (armour has durability in the game). */
public class ArmorItem extends Item {
    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        // Stacks to 1 here but gets no durability, unlike Minecraft.
        super(properties.m_41487_(1));
    }

    /** The armour pieces the mod makes. */
    public enum Type { HELMET, CHESTPLATE }
}
