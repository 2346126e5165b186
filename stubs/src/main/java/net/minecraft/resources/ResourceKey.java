// Stand-in for net.minecraft.resources.ResourceKey (plain host stand-in, not the real Minecraft).
package net.minecraft.resources;

import java.util.Objects;
import net.minecraft.core.Registry;

/** A registry id plus the id of an entry in it. Equal by both. */
public final class ResourceKey<T> {
    /** id of the root registry (the registry of registries) */
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    /**
     * Not interned like the real keys, so two equal keys may differ by ==.
     */
    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public ResourceLocation location() { return location; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    @Override public int hashCode() { return Objects.hash(registryName, location); }
}
