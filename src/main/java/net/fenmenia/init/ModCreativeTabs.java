/*
 * Defines one creative mode tab in a deferred register and fills it with the mod's items. The
 * title comes from the key "itemGroup.fenmenia". The icon is a supplier that makes a new syringe
 * ItemStack each time it is called, so the item is looked up only after item registration. The
 * display lambda adds entries in call order, and that order sets their order in the tab.
 */
package net.fenmenia.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "fenmenia");

    public static final RegistryObject<CreativeModeTab> DISEASE_TAB = CREATIVE_MODE_TABS.register("disease_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.fenmenia"))
                    .m_257737_(() -> new ItemStack(ModItems.SYRINGE.get()))
                    .m_257501_((params, output) -> {
                        // Each line hands one registered item to the output. An item left off this
                        // list is still registered but does not appear in this tab.
                        output.m_246326_(ModItems.DISCOVERY_TABLE.get());
                        output.m_246326_(ModItems.STUDY_TABLE.get());
                        output.m_246326_(ModItems.MEDICINE_TABLE.get());
                        output.m_246326_(ModItems.KNOWLEDGE_JOURNAL.get());
                        output.m_246326_(ModItems.SYRINGE.get());
                        output.m_246326_(ModItems.TONIC.get());
                        output.m_246326_(ModItems.WEAK_HERBS.get());
                        output.m_246326_(ModItems.STANDARD_HERBS.get());
                        output.m_246326_(ModItems.STRONG_HERBS.get());
                        output.m_246326_(ModItems.PLAGUE_DOCTOR_MASK.get());
                        output.m_246326_(ModItems.PLAGUE_DOCTOR_ROBE.get());
                    })
                    .m_257652_());
}
