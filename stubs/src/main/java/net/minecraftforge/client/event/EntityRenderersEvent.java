// Stand-in for Forge's EntityRenderersEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    protected EntityRenderersEvent() {
    }

    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();

        @Nullable
        private final EntityModelSet target;

        // Host side: each registered layer also goes straight into the given model set.
        public RegisterLayerDefinitions(@Nullable EntityModelSet target) {
            this.target = target;
        }

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            if (definitions.containsKey(layer)) {
                throw new IllegalStateException("Duplicate layer definition: " + layer);
            }
            definitions.put(layer, supplier);
            if (target != null) {
                // Forge keeps the supplier and calls it when layers load; here it runs once at
                // registration.
                target.register(layer, supplier.get());
            }
        }
    }
}
