// Stand-in for net.minecraft.client.model.geom.ModelPart (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom;

/** A baked model part; nothing is rendered, so it holds nothing. */
public class ModelPart {
}
