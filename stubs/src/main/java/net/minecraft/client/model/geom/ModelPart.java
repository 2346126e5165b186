// Stand-in for net.minecraft.client.model.geom.ModelPart (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** A baked model: only remembers the layer definition it came from. */
public class ModelPart {
    private final LayerDefinition definition;

    public ModelPart(LayerDefinition definition) {
        this.definition = definition;
    }

    public LayerDefinition getDefinition() {
        return definition;
    }
}
