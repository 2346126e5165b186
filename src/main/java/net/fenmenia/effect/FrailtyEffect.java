/*
 * Harmful effect that lowers the max-health attribute by an additive amount taken from config and
 * scaled by effect level.
 */
package net.fenmenia.effect;

import net.fenmenia.config.DiseaseConfig;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FrailtyEffect extends MobEffect {
    private static final String MODIFIER_ID = "b8d2a1e6-3c47-4f0a-9b85-2d6e1f7a4c90";

    public FrailtyEffect() {
        super(MobEffectCategory.HARMFUL, 0xC9C2B0);
        // The -2.0 given here is not applied as is, because the override below computes the real
        // amount. The fixed id keys the modifier so it can be applied and removed.
        m_19472_(Attributes.f_22276_, MODIFIER_ID, -2.0D, AttributeModifier.Operation.ADDITION);
    }

    /**
     * Replaces the base amount: the configured per-level health reduction,
     * negated and scaled by (amplifier + 1).
     */
    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        // Configured 2.0 at amplifier 1 gives -4.0 max health.
        return -DiseaseConfig.FRAILTY_MAX_HEALTH_REDUCTION_PER_LEVEL.get() * (amplifier + 1);
    }
}
