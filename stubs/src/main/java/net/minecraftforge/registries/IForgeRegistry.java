// Stand-in for Forge's IForgeRegistry (plain host stand-in, not the real Forge).
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {

    @Nullable
    V getValue(ResourceLocation id);

    @Nullable
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    /** Host-side: adds an entry (same id + same value again is a no-op). */
    void register(ResourceLocation id, V value);

    /** Host-side: values in registration order. */
    Collection<V> getValues();

    ResourceKey<Registry<V>> getRegistryKey();

    ResourceLocation getRegistryName();
}
