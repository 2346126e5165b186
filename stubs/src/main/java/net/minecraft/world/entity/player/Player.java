// Stand-in for net.minecraft.world.entity.player.Player (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** A player: name, inventory (main hand = selected slot), food, abilities, messages, menus. */
public abstract class Player extends LivingEntity {
    public enum BedSleepingProblem { OTHER_PROBLEM }

    private final String name;
    private final Inventory inventory;
    protected FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    /** the open menu, or null when none is open */
    @Nullable public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = new Inventory(this);
    }

    // ---- name and messages ----

    @Override
    public Component getName() { return Component.m_237113_(name); }

    /** displayClientMessage: chat line, or "[actionbar] text" */
    public void m_5661_(Component message, boolean actionBar) {
        // Prints to standard output. Minecraft's base Player does nothing here, and ServerPlayer
        // sends it to the client.
        System.out.println(actionBar ? "[actionbar] " + message.getString() : message.getString());
    }

    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    /** host-side: a chat line */
    public void sendSystemMessage(Component message) { m_5661_(message, false); }

    // ---- inventory, food, abilities ----

    /** getInventory */
    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return m_150109_(); }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    public Abilities getAbilities() { return m_150110_(); }

    /** getFoodData */
    public FoodData m_36324_() { return foodData; }

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    /** drop: the stack becomes an item entity at the player; null for an empty stack */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // No pickup delay or throw motion is set here, unlike Minecraft's drop.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        if (m_9236_() != null) m_9236_().addFreshEntity(item);
        return item;
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return m_36176_(stack, includeThrowerName); }

    // ---- equipment: hands and armour live in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // ---- menus ----

    /** openMenu: the server menu from provider.m_7208_; the client side follows (ServerPlayer) */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        // Minecraft's base Player always returns empty. This stub opens the menu as ServerPlayer
        // does.
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = provider.m_7208_(id, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        openClientMenu(menu, id, provider.m_5446_());
        return OptionalInt.of(id);
    }

    /** host-side hook: builds the client side of an opened menu (ServerPlayer does it) */
    protected void openClientMenu(AbstractContainerMenu menu, int id, Component title) {
    }

    /** host-side: close the open menu (its m_6877_ runs) */
    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        if (menu == null) return;
        containerMenu = null;
        menu.m_6877_(this);
        closeClientMenu(menu);
    }

    /** host-side hook: closes the client side (ServerPlayer does it) */
    protected void closeClientMenu(AbstractContainerMenu menu) {
    }

    // ---- tick ----

    /** tick: PlayerTickEvent START, living tick (tick count, LivingTickEvent, effects), food, END */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        foodData.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** host-side save: living data plus inventory (by item id, count, tag), food and creative flag */
    @Override
    public CompoundTag save(CompoundTag tag) {
        super.save(tag);
        ListTag items = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id == null) continue;
            CompoundTag s = new CompoundTag();
            // Slots are written as 0-40 here. Minecraft writes armour as 100-103 and the offhand
            // as 150.
            s.m_128405_("Slot", i);
            s.m_128359_("id", id.toString());
            s.m_128405_("Count", stack.m_41613_());
            if (stack.m_41783_() != null) s.m_128365_("tag", stack.m_41783_().copy());
            items.add(s);
        }
        tag.m_128365_("Inventory", items);
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        tag.m_128405_("foodLevel", foodData.m_38702_());
        tag.m_128350_("foodSaturationLevel", foodData.m_38722_());
        tag.m_128350_("foodExhaustionLevel", foodData.getExhaustionLevel());
        tag.m_128379_("instabuild", abilities.instabuild);
        return tag;
    }

    /** host-side load of what save wrote */
    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        ListTag items = tag.m_128437_("Inventory", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag s = items.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(s.m_128461_("id"));
            Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            if (item == null) continue;
            ItemStack stack = new ItemStack(item, s.m_128451_("Count"));
            if (s.m_128441_("tag")) stack.setTag(s.m_128469_("tag").copy());
            inventory.m_6836_(s.m_128451_("Slot"), stack);
        }
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        if (tag.m_128441_("foodLevel")) {
            foodData.m_38705_(tag.m_128451_("foodLevel"));
            foodData.m_38717_(tag.m_128457_("foodSaturationLevel"));
            foodData.setExhaustion(tag.m_128457_("foodExhaustionLevel"));
        }
        abilities.setInstabuild(tag.m_128471_("instabuild"));
    }
}
