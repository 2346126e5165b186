/*
 * Armor item that adds two lines about a set bonus to the standard armor tooltip, picks one of two
 * textures by slot, and hands a shared instance of the client extensions to the consumer that
 * initializeClient receives.
 */
package net.fenmenia.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fenmenia.client.PlagueDoctorClientExtensions;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class PlagueDoctorArmorItem extends ArmorItem {

    public PlagueDoctorArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties props) {
        super(material, type, props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The set-bonus lines are added after the lines the superclass writes.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("item.fenmenia.plague_doctor.set_bonus")
            .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.fenmenia.plague_doctor.set_bonus.desc")
            .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Only the head slot gets the mask texture; every other slot, and so every other armor
        // piece, uses the robe.
        return slot == EquipmentSlot.HEAD
            ? "fenmenia:textures/models/armor/plague_doctor_mask.png"
            : "fenmenia:textures/models/armor/plague_doctor_robe.png";
    }

    /**
     * Passes the single shared PlagueDoctorClientExtensions.INSTANCE rather than a new object for
     * each call.
     */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(PlagueDoctorClientExtensions.INSTANCE);
    }
}
