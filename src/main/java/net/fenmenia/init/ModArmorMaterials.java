package net.fenmenia.init;

import net.minecraft.world.item.ArmorMaterial;

/**
 * Armour materials of the mod's wearables; the plague doctor mask and robe share one.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    PLAGUE_DOCTOR
}
