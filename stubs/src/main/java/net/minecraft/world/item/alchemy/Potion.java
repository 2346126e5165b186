// Stand-in for net.minecraft.world.item.alchemy.Potion (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item.alchemy;

/** A potion type (its id lives in ForgeRegistries.POTIONS); the stand-in's potions carry no effects. */
public class Potion {
    public Potion() {}
}
