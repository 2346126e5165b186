// Stand-in for net.minecraft.client.model.geom.builders.LayerDefinition (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** A mesh plus its texture size; nothing is rendered, so it holds nothing. */
public class LayerDefinition {
    private LayerDefinition() {}

    /** create. */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition();
    }
}
