/*
 * Declares the three table blocks in a deferred block register under "fenmenia". Each block is
 * built lazily in its supplier when Forge fires block registration. That happens before the item
 * and block entity registrations in ModItems and ModBlockEntityTypes, which call get() on these
 * entries.
 */
package net.fenmenia.init;

import net.fenmenia.block.DiscoveryTableBlock;
import net.fenmenia.block.MedicineTableBlock;
import net.fenmenia.block.StudyTableBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all blocks in the mod.
 */
public final class ModBlocks {

    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "fenmenia");

    /**
     * All three tables copy their properties from the same vanilla Blocks constant, so traits such
     * as hardness and sound match that block. Editing one line changes only that table.
     */
    public static final RegistryObject<MedicineTableBlock> MEDICINE_TABLE =
            BLOCKS.register("medicine_table",
                    () -> new MedicineTableBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50091_)));

    public static final RegistryObject<DiscoveryTableBlock> DISCOVERY_TABLE =
            BLOCKS.register("discovery_table",
                    () -> new DiscoveryTableBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50091_)));

    public static final RegistryObject<StudyTableBlock> STUDY_TABLE =
            BLOCKS.register("study_table",
                    () -> new StudyTableBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50091_)));
}
