// Stand-in for net.minecraft.client.model.HumanoidModel (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/** A humanoid model; nothing is rendered, so nothing is kept. */
public class HumanoidModel<T extends LivingEntity> {
    public HumanoidModel(ModelPart root) {}

    /** createMesh. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        // Empty here; the real mesh has body parts.
        return new MeshDefinition();
    }
}
