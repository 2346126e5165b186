// Stand-in for net.minecraft.core.particles.ParticleTypes (plain host stand-in, not the real Minecraft).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * Only eight particle types are defined here, out of the many that Minecraft registers, and each
 * holds just its id.
 */
public final class ParticleTypes {
    private ParticleTypes() {}

    private static SimpleParticleType of(String id) {
        return new SimpleParticleType(new ResourceLocation("minecraft", id));
    }

    /** HAPPY_VILLAGER (sparkles) */
    public static final SimpleParticleType f_123748_ = of("happy_villager");
    /** HEART */
    public static final SimpleParticleType f_123750_ = of("heart");
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = of("smoke");
    /** SNEEZE */
    public static final SimpleParticleType f_123763_ = of("sneeze");
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = of("splash");
    /** BUBBLE */
    public static final SimpleParticleType f_123795_ = of("bubble");
    /** DAMAGE_INDICATOR */
    public static final SimpleParticleType f_123798_ = of("damage_indicator");
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = of("snowflake");
}
