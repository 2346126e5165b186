// Stand-in for net.minecraft.world.item.Items (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod, its config defaults, its data files and the console host name,
 * registered in ForgeRegistries.ITEMS under minecraft:<id> when this class initialises.
 */
public final class Items {
    private Items() {}

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item MILK_BUCKET = register("milk_bucket",
            new Item(new Item.Properties().m_41487_(1).craftRemainder(BUCKET).drink()));
    public static final Item WATER_BUCKET = register("water_bucket",
            new Item(new Item.Properties().m_41487_(1).craftRemainder(BUCKET)));
    public static final Item POTION = register("potion",
            new Item(new Item.Properties().m_41487_(1).craftRemainder(GLASS_BOTTLE).drink()));
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties()
            .m_41487_(16).craftRemainder(GLASS_BOTTLE).drink().food(new FoodProperties(6, 0.1F))));
    public static final Item MUSHROOM_STEW = register("mushroom_stew", new Item(new Item.Properties()
            .m_41487_(1).craftRemainder(BOWL).food(new FoodProperties(6, 0.6F))));

    // Foods: nutrition, saturation modifier.
    public static final Item APPLE = food("apple", 4, 0.3F);
    public static final Item BREAD = food("bread", 5, 0.6F);
    public static final Item CARROT = food("carrot", 3, 0.6F);
    public static final Item GOLDEN_CARROT = food("golden_carrot", 6, 1.2F);
    public static final Item POTATO = food("potato", 1, 0.3F);
    public static final Item BAKED_POTATO = food("baked_potato", 5, 0.6F);
    public static final Item BEETROOT = food("beetroot", 1, 0.6F);
    public static final Item MELON_SLICE = food("melon_slice", 2, 0.3F);
    public static final Item SWEET_BERRIES = food("sweet_berries", 2, 0.1F);
    public static final Item GLOW_BERRIES = food("glow_berries", 2, 0.1F);
    public static final Item GOLDEN_APPLE = food("golden_apple", 4, 1.2F);
    public static final Item BEEF = food("beef", 3, 0.3F);
    public static final Item PORKCHOP = food("porkchop", 3, 0.3F);
    public static final Item CHICKEN = food("chicken", 2, 0.3F);
    public static final Item MUTTON = food("mutton", 2, 0.3F);
    public static final Item RABBIT = food("rabbit", 3, 0.3F);
    public static final Item COD = food("cod", 2, 0.1F);
    public static final Item SALMON = food("salmon", 2, 0.1F);
    public static final Item TROPICAL_FISH = food("tropical_fish", 1, 0.1F);
    public static final Item PUFFERFISH = food("pufferfish", 1, 0.1F);
    public static final Item COOKED_BEEF = food("cooked_beef", 8, 0.8F);
    public static final Item ROTTEN_FLESH = food("rotten_flesh", 4, 0.1F);
    public static final Item DRIED_KELP = food("dried_kelp", 1, 0.3F);
    public static final Item SPIDER_EYE = food("spider_eye", 2, 0.8F);

    // Plain items.
    public static final Item BOOK = plain("book");
    public static final Item WRITABLE_BOOK = register("writable_book", new Item(new Item.Properties().m_41487_(1)));
    public static final Item PAPER = plain("paper");
    public static final Item SUGAR = plain("sugar");
    public static final Item GLOWSTONE_DUST = plain("glowstone_dust");
    public static final Item REDSTONE = plain("redstone");
    public static final Item GUNPOWDER = plain("gunpowder");
    public static final Item FERMENTED_SPIDER_EYE = plain("fermented_spider_eye");
    public static final Item BLAZE_POWDER = plain("blaze_powder");
    public static final Item MAGMA_CREAM = plain("magma_cream");
    public static final Item GHAST_TEAR = plain("ghast_tear");
    public static final Item PHANTOM_MEMBRANE = plain("phantom_membrane");
    public static final Item RABBIT_FOOT = plain("rabbit_foot");
    public static final Item GLISTERING_MELON_SLICE = plain("glistering_melon_slice");
    public static final Item NETHER_WART = plain("nether_wart");
    public static final Item BONE_MEAL = plain("bone_meal");
    public static final Item BONE = plain("bone");
    public static final Item FEATHER = plain("feather");
    public static final Item STRING = plain("string");
    public static final Item SLIME_BALL = plain("slime_ball");
    public static final Item HONEYCOMB = plain("honeycomb");
    public static final Item KELP = plain("kelp");
    public static final Item COCOA_BEANS = plain("cocoa_beans");
    public static final Item EGG = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item BROWN_MUSHROOM = plain("brown_mushroom");
    public static final Item RED_MUSHROOM = plain("red_mushroom");
    public static final Item WHEAT = plain("wheat");
    public static final Item INK_SAC = plain("ink_sac");
    public static final Item LAPIS_LAZULI = plain("lapis_lazuli");
    public static final Item AMETHYST_SHARD = plain("amethyst_shard");
    public static final Item CHARCOAL = plain("charcoal");
    public static final Item FLINT = plain("flint");
    public static final Item CLAY_BALL = plain("clay_ball");
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item PRISMARINE_CRYSTALS = plain("prismarine_crystals");
    public static final Item POPPY = plain("poppy");
    public static final Item DANDELION = plain("dandelion");
    public static final Item CORNFLOWER = plain("cornflower");
    public static final Item LILY_OF_THE_VALLEY = plain("lily_of_the_valley");
    public static final Item OXEYE_DAISY = plain("oxeye_daisy");
    public static final Item ALLIUM = plain("allium");
    public static final Item BLUE_ORCHID = plain("blue_orchid");
    public static final Item AZURE_BLUET = plain("azure_bluet");
    public static final Item FERN = plain("fern");

    public static final Item CRAFTING_TABLE = register("crafting_table",
            new BlockItem(Blocks.CRAFTING_TABLE, new Item.Properties()));

    // SRG names the mod uses.
    /** BUCKET */
    public static final Item f_42446_ = BUCKET;
    /** POTION */
    public static final Item f_42589_ = POTION;
    /** GLASS_BOTTLE */
    public static final Item f_42590_ = GLASS_BOTTLE;

    private static Item food(String id, int nutrition, float saturation) {
        return register(id, new Item(new Item.Properties().food(new FoodProperties(nutrition, saturation))));
    }

    private static Item plain(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
