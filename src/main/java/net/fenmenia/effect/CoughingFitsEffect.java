/*
 * Harmful effect that, on a configurable tick cadence, can stop the entity sprinting and sprays
 * particles just in front of it on the server. The cadence check gates the tick method, so both
 * actions happen only on interval ticks.
 */
package net.fenmenia.effect;

import net.fenmenia.config.DiseaseConfig;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Periodic cough bursts: particle spray + optional sprint-interrupt.
 * Interval read live per cadence.
 */
public class CoughingFitsEffect extends MobEffect {
    public CoughingFitsEffect() {
        super(MobEffectCategory.HARMFUL, 0x7C8C3A);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = DiseaseConfig.COUGH_INTERVAL_TICKS.get();
        // A zero or negative interval disables coughing and avoids a modulo by zero. For example,
        // interval 60 with 180 ticks left fires at 180, 120 and 60.
        return interval > 0 && duration % interval == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Server-only, so the sprint change and particles come from one side.
        if (entity.m_9236_().m_5776_()) return;

        // Cuts the sprint only when the config toggle is on and the entity is actually sprinting.
        if (DiseaseConfig.COUGH_INTERRUPT_SPRINT.get() && entity.m_20142_()) {
            entity.m_6858_(false);
        }
        // spray puffs in front of the entity — ServerLevel-only
        if (entity.m_9236_() instanceof ServerLevel level) {
            // Offsets by 0.4 times the horizontal look components, just below eye height, so puffs
            // appear in front of the face. Six particles, 0.1 spread, 0.02 speed.
            level.m_8767_(ParticleTypes.f_123763_,
                    entity.m_20185_() + entity.m_20154_().f_82479_ * 0.4D,
                    entity.m_20188_() - 0.1D,
                    entity.m_20189_() + entity.m_20154_().f_82481_ * 0.4D,
                    6, 0.1D, 0.1D, 0.1D, 0.02D);
        }
    }
}
