// Stand-in for net.minecraft.core.particles.SimpleParticleType (plain host stand-in, not the real Minecraft).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    @Override public ResourceLocation getId() { return id; }

    @Override public String toString() { return id.toString(); }
}
