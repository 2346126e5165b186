// Stand-in for net.minecraft.client.model.geom.EntityModelSet (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** Layer definitions registered at client setup, baked on request. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();

    /** Host-side: keeps a layer definition (from EntityRenderersEvent.RegisterLayerDefinitions). */
    public void register(ModelLayerLocation location, LayerDefinition definition) {
        layers.put(location, definition);
    }

    /** bakeLayer. */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = layers.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        // A bare part; the real one bakes the definition.
        return new ModelPart();
    }
}
