// Stand-in for net.minecraft.world.item.ArmorMaterial (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

/** Armour material: the stand-in needs nothing from it (no defence or durability is modelled). */
public interface ArmorMaterial {
}
