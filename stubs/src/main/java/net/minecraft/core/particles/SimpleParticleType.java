// Stand-in for net.minecraft.core.particles.SimpleParticleType (plain host stand-in, not the real Minecraft).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A particle type: only its id, printed by sendParticles. */
public class SimpleParticleType {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }
}
