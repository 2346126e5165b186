// Stand-in for net.minecraft.world.item.alchemy.Potions (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla potions the mod's config names, registered in ForgeRegistries.POTIONS. */
public final class Potions {
    private Potions() {}

    public static final Potion EMPTY = register("empty");
    public static final Potion WATER = register("water");

    static {
        register("mundane");
        register("thick");
        register("awkward");
    }

    private static Potion register(String id) {
        Potion p = new Potion();
        ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", id), p);
        return p;
    }
}
