// Stand-in for net.minecraft.core.particles.ParticleOptions (plain host stand-in, not the real Minecraft).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public interface ParticleOptions {
    /** host-side: the particle's id, printed by sendParticles */
    ResourceLocation getId();
}
