package net.fenmenia.client;

import net.fenmenia.DiseaseMod;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The plague doctor armour model: a plain humanoid armour shape baked from the mod's own layers,
 * which are registered here on the client so baking them finds a model.
 */
@Mod.EventBusSubscriber(modid = DiseaseMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PlagueDoctorArmorModel extends HumanoidModel<LivingEntity> {

    /**
     * The root must come from one of the two layers registered below; the mask and the robe share
     * this class.
     */
    public PlagueDoctorArmorModel(ModelPart root) {
        super(root);
    }

    /**
     * Registered on the mod bus and only on the client, so both layer definitions exist before any
     * model is baked from them.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The mask uses a deformation of 1.0, larger than the robe's 0.5, so its cubes sit further
        // out than the robe's where the two overlap.
        event.registerLayerDefinition(ModModelLayers.PLAGUE_DOCTOR_MASK, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
        event.registerLayerDefinition(ModModelLayers.PLAGUE_DOCTOR_ROBE, () -> LayerDefinition.m_171565_(
                HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
    }
}
