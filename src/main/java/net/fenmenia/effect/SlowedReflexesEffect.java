/*
 * Harmful effect that multiplies one attribute down by a config-driven fraction that grows with
 * effect level.
 */
package net.fenmenia.effect;

import net.fenmenia.config.DiseaseConfig;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SlowedReflexesEffect extends MobEffect {
    /**
     * Fixed id so the attribute modifier is consistently keyed for applying and removing.
     */
    private static final String MODIFIER_ID = "5a3c9f12-7e84-4b6d-8c20-1f9a6e3d5b47";

    public SlowedReflexesEffect() {
        super(MobEffectCategory.HARMFUL, 0x4A6A7B);
        // base -0.1 (MULTIPLY_TOTAL); the actual amount comes from m_7048_
        m_19472_(Attributes.f_22283_, MODIFIER_ID, -0.1D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /** configured per-level reduction, negated and scaled by (amplifier+1) */
    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        // MULTIPLY_TOTAL scales the final value by (1 + amount). For example, 0.1 configured at
        // amplifier 1 gives -0.2, leaving 80% of the attribute.
        return -DiseaseConfig.SLOWED_REFLEXES_REDUCTION_PER_LEVEL.get() * (amplifier + 1);
    }
}
