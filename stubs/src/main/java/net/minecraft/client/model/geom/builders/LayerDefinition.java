// Stand-in for net.minecraft.client.model.geom.builders.LayerDefinition (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** A mesh plus its texture size. */
public class LayerDefinition {
    public final MeshDefinition mesh;
    public final int textureWidth;
    public final int textureHeight;

    private LayerDefinition(MeshDefinition mesh, int textureWidth, int textureHeight) {
        this.mesh = mesh;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /** create. */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh, textureWidth, textureHeight);
    }

    public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return m_171565_(mesh, textureWidth, textureHeight);
    }
}
