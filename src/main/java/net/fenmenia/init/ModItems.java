/*
 * Declares every item the mod adds in one deferred item register under "fenmenia": two
 * consumables, three herb grades, a journal, two armor pieces and block items for the three
 * tables. All of them are built in suppliers when Forge registers items. The block items call
 * get() on ModBlocks at that point, which works because blocks are registered before items.
 */
package net.fenmenia.init;

import net.fenmenia.item.HerbTier;
import net.fenmenia.item.KnowledgeJournalItem;
import net.fenmenia.item.MedicalHerbsItem;
import net.fenmenia.item.PlagueDoctorArmorItem;
import net.fenmenia.item.SyringeItem;
import net.fenmenia.item.TonicItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all items in the mod.
 */
public final class ModItems {

    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fenmenia");

    // Crafted items
    public static final RegistryObject<SyringeItem> SYRINGE =
            ITEMS.register("syringe", () -> new SyringeItem(
                    new Item.Properties().m_41487_(16)));

    /**
     * Syringe and tonic pass 16 to the properties call, the herbs pass 64 and the journal passes
     * 1. Armor and block items keep their default properties.
     */
    public static final RegistryObject<TonicItem> TONIC =
            ITEMS.register("tonic", () -> new TonicItem(
                    new Item.Properties().m_41487_(16)));

    // Medical Herbs (grades 1-3)
    public static final RegistryObject<MedicalHerbsItem> WEAK_HERBS =
            ITEMS.register("weak_herbs", () -> new MedicalHerbsItem(
                    HerbTier.WEAK, new Item.Properties().m_41487_(64)));

    /**
     * The three herb entries share one item class and differ only in the HerbTier they pass in, so
     * behaviour that depends on grade goes through that value.
     */
    public static final RegistryObject<MedicalHerbsItem> STANDARD_HERBS =
            ITEMS.register("standard_herbs", () -> new MedicalHerbsItem(
                    HerbTier.STANDARD, new Item.Properties().m_41487_(64)));

    public static final RegistryObject<MedicalHerbsItem> STRONG_HERBS =
            ITEMS.register("strong_herbs", () -> new MedicalHerbsItem(
                    HerbTier.STRONG, new Item.Properties().m_41487_(64)));

    public static final RegistryObject<KnowledgeJournalItem> KNOWLEDGE_JOURNAL =
            ITEMS.register("knowledge_journal", () -> new KnowledgeJournalItem(
                    new Item.Properties().m_41487_(1)));

    // Armor
    public static final RegistryObject<ArmorItem> PLAGUE_DOCTOR_MASK =
            ITEMS.register("plague_doctor_mask", () -> new PlagueDoctorArmorItem(
                    ModArmorMaterials.PLAGUE_DOCTOR, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * Both armor pieces share the PLAGUE_DOCTOR material and differ only by slot type. The field
     * type is ArmorItem, so members of PlagueDoctorArmorItem need a cast.
     */
    public static final RegistryObject<ArmorItem> PLAGUE_DOCTOR_ROBE =
            ITEMS.register("plague_doctor_robe", () -> new PlagueDoctorArmorItem(
                    ModArmorMaterials.PLAGUE_DOCTOR, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    // Block Items
    public static final RegistryObject<BlockItem> MEDICINE_TABLE =
            ITEMS.register("medicine_table", () -> new BlockItem(
                    ModBlocks.MEDICINE_TABLE.get(), new Item.Properties()));

    /**
     * Each block item wraps the block registered under the same path, and placing the item puts
     * down that block.
     */
    public static final RegistryObject<BlockItem> DISCOVERY_TABLE =
            ITEMS.register("discovery_table", () -> new BlockItem(
                    ModBlocks.DISCOVERY_TABLE.get(), new Item.Properties()));

    public static final RegistryObject<BlockItem> STUDY_TABLE =
            ITEMS.register("study_table", () -> new BlockItem(
                    ModBlocks.STUDY_TABLE.get(), new Item.Properties()));
}
