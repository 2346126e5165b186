// Stand-in for net.minecraft.world.item.alchemy.PotionUtils (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads and writes a stack's potion id in its NBT under "Potion". */
public final class PotionUtils {
    private PotionUtils() {}

    /** getPotion: the stack's potion, EMPTY when none or unknown. */
    public static Potion m_43579_(ItemStack stack) {
        Potion empty = Potions.EMPTY; // makes sure the vanilla potions are registered
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return empty;
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Potion"));
        Potion p = id == null ? null : ForgeRegistries.POTIONS.getValue(id);
        return p == null ? empty : p;
    }

    /** setPotion: stores the potion id (EMPTY removes it); returns the same stack. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(potion);
        if (potion == Potions.EMPTY || id == null) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) tag.m_128473_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", id.toString());
        }
        return stack;
    }
}
