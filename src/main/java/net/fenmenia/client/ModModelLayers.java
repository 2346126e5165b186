/*
 * Declares the mask and robe model layer locations in the fenmenia namespace.
 * PlagueDoctorClientExtensions looks these up to build its armor models.
 */
package net.fenmenia.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public final class ModModelLayers {
    private ModModelLayers() {
    }

    public static final ModelLayerLocation PLAGUE_DOCTOR_MASK = new ModelLayerLocation(
            new ResourceLocation("fenmenia", "plague_doctor_mask"), "main");
    public static final ModelLayerLocation PLAGUE_DOCTOR_ROBE = new ModelLayerLocation(
            new ResourceLocation("fenmenia", "plague_doctor_robe"), "main");
}
