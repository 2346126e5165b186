// Stand-in for net.minecraft.client.model.HumanoidModel (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/** A humanoid model: holds its baked root part; nothing is rendered. */
public class HumanoidModel<T extends LivingEntity> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    /** createMesh. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition(deformation, yOffset);
    }

    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return m_170681_(deformation, yOffset);
    }
}
