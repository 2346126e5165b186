/*
 * Builds the block entity types for the three table blocks and queues them in one deferred
 * register under "fenmenia". Each type is created inside a supplier, so the ModBlocks entries it
 * reads with get() are looked up only when Forge fires block entity type registration, which comes
 * after blocks are registered. The register takes effect only once it is attached to the mod event
 * bus.
 */
package net.fenmenia.init;

import net.fenmenia.blockentity.DiscoveryTableBlockEntity;
import net.fenmenia.blockentity.MedicineTableBlockEntity;
import net.fenmenia.blockentity.StudyTableBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all block entity types in the mod.
 */
public final class ModBlockEntityTypes {

    private ModBlockEntityTypes() {}

    /**
     * One register holds all three types, and each register call returns a RegistryObject that
     * stays empty until registration runs, so calling get() on it earlier fails.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fenmenia");

    /**
     * The builder receives the entity constructor and the one table block that may host this
     * entity, so the type is tied to that block alone. The null passed last leaves that builder
     * option unset.
     */
    public static final RegistryObject<BlockEntityType<MedicineTableBlockEntity>> MEDICINE_TABLE =
            BLOCK_ENTITY_TYPES.register("medicine_table",
                    () -> BlockEntityType.Builder
                            .m_155273_(MedicineTableBlockEntity::new, ModBlocks.MEDICINE_TABLE.get())
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<DiscoveryTableBlockEntity>> DISCOVERY_TABLE =
            BLOCK_ENTITY_TYPES.register("discovery_table",
                    () -> BlockEntityType.Builder
                            .m_155273_(DiscoveryTableBlockEntity::new, ModBlocks.DISCOVERY_TABLE.get())
                            .m_58966_(null));

    /**
     * Uses the same pattern, with the path "study_table" matching the block's path; ids in
     * different registries do not clash.
     */
    public static final RegistryObject<BlockEntityType<StudyTableBlockEntity>> STUDY_TABLE =
            BLOCK_ENTITY_TYPES.register("study_table",
                    () -> BlockEntityType.Builder
                            .m_155273_(StudyTableBlockEntity::new, ModBlocks.STUDY_TABLE.get())
                            .m_58966_(null));
}
