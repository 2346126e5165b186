// Stand-in for net.minecraft.world.item.alchemy.Potion (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A potion type (its id lives in ForgeRegistries.POTIONS); the stand-in's potions carry no effects. */
public class Potion {
    public Potion() {}

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.POTIONS.getKey(this);
        return id == null ? "Potion" : id.toString();
    }
}
