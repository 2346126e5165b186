// Stand-in for net.minecraft.world.item.Item (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item type. The host always calls the SRG form of an overridable method; its default body
 * calls the readable form, so a mod override under either name is reached.
 */
public class Item implements ItemLike {
    private final int maxStackSize;
    @Nullable private final FoodProperties food;
    @Nullable private final Item craftingRemainder;
    private final boolean drink;
    private String descriptionId;
    private boolean clientInitialized;
    @Nullable private IClientItemExtensions clientExtensions;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.food = properties.food;
        this.craftingRemainder = properties.craftingRemainder;
        this.drink = properties.drink;
    }

    @Override
    public Item m_5456_() { return this; }

    // --- names ---

    /** getDescriptionId: "item.<ns>.<path>" from the registry id. */
    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDescription: the translatable name (getString() is the key when untranslated). */
    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    // --- properties ---

    /** Host-side: maximum stack size. */
    public int getMaxStackSize() { return maxStackSize; }

    /** Forge: food properties for this stack and eater. */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return food;
    }

    /** Host-side: the item left behind after use/crafting (bucket, bowl, bottle), or null. */
    @Nullable
    public Item getCraftingRemainder() { return craftingRemainder; }

    // --- use: SRG form (called by the host) -> readable form (default behaviour) ---

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return use(level, player, hand);
    }

    /** Default: food and drinks start being used; anything else passes. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Unlike vanilla, food starts being eaten even when the player cannot eat; vanilla returns
        // fail then.
        if (food != null || drink) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return finishUsingItem(stack, level, entity);
    }

    /** Default: eat food, milk clears effects, honey clears poison; leaves the container item behind. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Vanilla's base Item only eats here; the milk and honey effects and the left-behind
        // container come from their own item subclasses.
        if (food == null && !drink) return stack;
        Player player = entity instanceof Player p ? p : null;
        if (food != null && player != null) {
            player.m_36324_().eat(food.m_38744_(), food.m_38745_());
        }
        if (this == Items.MILK_BUCKET) {
            entity.removeAllEffects();
        } else if (this == Items.HONEY_BOTTLE) {
            entity.m_21195_(MobEffects.POISON);
        }
        boolean creative = player != null && player.getAbilities().instabuild;
        if (!creative) stack.shrink(1);
        if (craftingRemainder == null || creative) return stack;
        ItemStack rest = new ItemStack(craftingRemainder);
        if (stack.isEmpty()) return rest;
        if (player != null && !player.getInventory().add(rest)) {
            player.drop(rest, false);
        }
        return stack;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return getUseAnimation(stack);
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        if (drink) return UseAnim.DRINK;
        return food != null ? UseAnim.EAT : UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        return getUseDuration(stack);
    }

    public int getUseDuration(ItemStack stack) {
        // Vanilla gives fast food 16 ticks; here every food and drink takes 32.
        return (food != null || drink) ? 32 : 0;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, level, tooltip, flag);
    }

    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // --- Forge hooks ---

    /** Forge: armour texture for the slot; null = default. */
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    /** Forge: hands client extensions to the consumer; default none. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Host-side: runs initializeClient once and returns what it gave (null if nothing). */
    @Nullable
    public IClientItemExtensions getClientExtensions() {
        if (!clientInitialized) {
            clientInitialized = true;
            initializeClient(ext -> clientExtensions = ext);
        }
        return clientExtensions;
    }

    /** Item settings. */
    public static class Properties {
        int maxStackSize = 64;
        @Nullable FoodProperties food;
        @Nullable Item craftingRemainder;
        boolean drink;

        public Properties() {}

        /** stacksTo */
        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }

        /** Host-side: food item. */
        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        /** Host-side: item left behind after use. */
        public Properties craftRemainder(Item item) {
            this.craftingRemainder = item;
            return this;
        }

        /** Host-side: drunk rather than eaten (milk, potions, honey). */
        public Properties drink() {
            this.drink = true;
            return this;
        }
    }
}
