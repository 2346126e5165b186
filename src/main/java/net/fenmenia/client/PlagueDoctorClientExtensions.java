/*
 * Provides armor models for plague doctor gear through one shared INSTANCE. On each request it
 * builds or reuses a mask model and a robe model from the client's current entity model set. It
 * returns the mask for the head slot and the robe for every other slot. Both models are rebuilt
 * together when the set changes, so they always come from the same set.
 */
package net.fenmenia.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class PlagueDoctorClientExtensions implements IClientItemExtensions {
    public static final PlagueDoctorClientExtensions INSTANCE = new PlagueDoctorClientExtensions();

    /**
     * This field is compared by reference, so a new set object causes a rebuild even if its
     * contents match the old one.
     */
    private EntityModelSet lastSet;
    private HumanoidModel<LivingEntity> mask;
    private HumanoidModel<LivingEntity> robe;

    private PlagueDoctorClientExtensions() {
    }

    // Rebuilds the models only when the model set changes (e.g. after a resource reload).
    private void ensureBaked(EntityModelSet set) {
        if (set == lastSet && mask != null && robe != null) {
            return;
        }
        mask = new PlagueDoctorArmorModel(set.m_171103_(ModModelLayers.PLAGUE_DOCTOR_MASK));
        robe = new PlagueDoctorArmorModel(set.m_171103_(ModModelLayers.PLAGUE_DOCTOR_ROBE));
        lastSet = set;
    }

    @Override
    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot,
            HumanoidModel<?> original) {
        ensureBaked(Minecraft.m_91087_().m_167973_());
        // Chest, legs and feet all get the robe model. The original model passed in is ignored.
        return slot == EquipmentSlot.HEAD ? mask : robe;
    }
}
