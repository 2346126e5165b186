// Stand-in for Forge's registry implementation (plain host stand-in, not the real Forge).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Host-side: insertion-ordered id <-> value map. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return value == null ? null : byValue.get(value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation id) {
        return id != null && byId.containsKey(id);
    }

    /**
     * Accepts entries at any time in this stub, unlike Forge, which throws IllegalStateException
     * once the registry is locked after its registration phase.
     */
    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (id == null || value == null) throw new NullPointerException("null id or value in " + getRegistryName());
        V old = byId.get(id);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate id " + id + " in " + getRegistryName());
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value already registered as " + byValue.get(value) + " in " + getRegistryName());
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }
}
