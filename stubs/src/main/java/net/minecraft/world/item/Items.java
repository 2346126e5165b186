// Stand-in for net.minecraft.world.item.Items (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod, its config defaults, its data files and the console host name,
 * registered in ForgeRegistries.ITEMS under minecraft:<id> when this class initialises.
 * Only the items some code names have a field.
 */
public final class Items {
    private Items() {}

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /** BUCKET */
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    private static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item MILK_BUCKET = register("milk_bucket",
            new Item(new Item.Properties().m_41487_(1).craftRemainder(f_42446_).drink()));
    /** POTION */
    public static final Item f_42589_ = register("potion",
            new Item(new Item.Properties().m_41487_(1).craftRemainder(f_42590_).drink()));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties()
            .m_41487_(16).craftRemainder(f_42590_).drink().food(new FoodProperties(6, 0.1F))));

    static {
        register("water_bucket", new Item(new Item.Properties().m_41487_(1).craftRemainder(f_42446_)));
        register("mushroom_stew", new Item(new Item.Properties()
                .m_41487_(1).craftRemainder(BOWL).food(new FoodProperties(6, 0.6F))));

        // Foods: nutrition, saturation modifier.
        food("apple", 4, 0.3F);
        food("bread", 5, 0.6F);
        food("carrot", 3, 0.6F);
        food("golden_carrot", 6, 1.2F);
        food("potato", 1, 0.3F);
        food("baked_potato", 5, 0.6F);
        food("beetroot", 1, 0.6F);
        food("melon_slice", 2, 0.3F);
        food("sweet_berries", 2, 0.1F);
        food("glow_berries", 2, 0.1F);
        food("golden_apple", 4, 1.2F);
        food("beef", 3, 0.3F);
        food("porkchop", 3, 0.3F);
        food("chicken", 2, 0.3F);
        food("mutton", 2, 0.3F);
        food("rabbit", 3, 0.3F);
        food("cod", 2, 0.1F);
        food("salmon", 2, 0.1F);
        food("tropical_fish", 1, 0.1F);
        food("pufferfish", 1, 0.1F);
        food("cooked_beef", 8, 0.8F);
        food("rotten_flesh", 4, 0.1F);
        food("dried_kelp", 1, 0.3F);
        food("spider_eye", 2, 0.8F);

        // Plain items (stack 64).
        for (String id : new String[] {"book", "paper", "sugar", "glowstone_dust", "redstone", "gunpowder",
                "fermented_spider_eye", "blaze_powder", "magma_cream", "ghast_tear", "phantom_membrane",
                "rabbit_foot", "glistering_melon_slice", "nether_wart", "bone_meal", "bone", "feather", "string",
                "slime_ball", "honeycomb", "kelp", "cocoa_beans", "brown_mushroom", "red_mushroom", "wheat",
                "ink_sac", "lapis_lazuli", "amethyst_shard", "charcoal", "flint", "clay_ball",
                "prismarine_crystals", "poppy", "dandelion", "cornflower", "lily_of_the_valley", "oxeye_daisy",
                "allium", "blue_orchid", "azure_bluet", "fern"}) {
            register(id, new Item(new Item.Properties()));
        }
        register("writable_book", new Item(new Item.Properties().m_41487_(1)));
        register("egg", new Item(new Item.Properties().m_41487_(16)));
        register("snowball", new Item(new Item.Properties().m_41487_(16)));

        register("crafting_table", new BlockItem(Blocks.f_50091_, new Item.Properties()));
    }

    /**
     * Each food here carries only nutrition and saturation. So in this stub, golden apple,
     * chicken, pufferfish, rotten flesh and spider eye give no status effects, unlike the game,
     * where eating them applies effects.
     */
    private static void food(String id, int nutrition, float saturation) {
        register(id, new Item(new Item.Properties().food(new FoodProperties(nutrition, saturation))));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
