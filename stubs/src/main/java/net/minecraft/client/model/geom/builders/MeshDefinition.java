// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** A mesh; nothing is rendered, so it holds nothing. */
public class MeshDefinition {
}
