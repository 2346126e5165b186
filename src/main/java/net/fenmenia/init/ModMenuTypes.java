/*
 * Registers menu types for the three tables in a deferred register under "fenmenia". Each one is
 * made through IForgeMenuType.create, whose factory receives a window id, the player inventory and
 * an extra data buffer.
 */
package net.fenmenia.init;

import net.fenmenia.menu.DiscoveryTableMenu;
import net.fenmenia.menu.MedicineTableMenu;
import net.fenmenia.menu.StudyTableMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all menu types in the mod.
 */
public final class ModMenuTypes {

    private ModMenuTypes() {}

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "fenmenia");

    /**
     * The data buffer is ignored, so the client builds the menu from the window id and inventory
     * alone. Anything written into that buffer when the menu opens is never read here.
     */
    public static final RegistryObject<MenuType<MedicineTableMenu>> MEDICINE_TABLE =
            MENU_TYPES.register("medicine_table",
                    () -> IForgeMenuType.create((windowId, inv, data) ->
                            new MedicineTableMenu(windowId, inv)));

    public static final RegistryObject<MenuType<DiscoveryTableMenu>> DISCOVERY_TABLE =
            MENU_TYPES.register("discovery_table",
                    () -> IForgeMenuType.create((windowId, inv, data) ->
                            new DiscoveryTableMenu(windowId, inv)));

    public static final RegistryObject<MenuType<StudyTableMenu>> STUDY_TABLE =
            MENU_TYPES.register("study_table",
                    () -> IForgeMenuType.create((windowId, inv, data) ->
                            new StudyTableMenu(windowId, inv)));
}
