// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** A mesh: plain holder of the deformation and y offset it was made with. */
public class MeshDefinition {
    public final CubeDeformation deformation;
    public final float yOffset;

    public MeshDefinition(CubeDeformation deformation, float yOffset) {
        this.deformation = deformation;
        this.yOffset = yOffset;
    }
}
