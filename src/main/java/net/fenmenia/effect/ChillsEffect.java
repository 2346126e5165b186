/*
 * Harmful effect that, on a configurable tick cadence, adds food exhaustion to players and puffs
 * particles around any affected entity. The cadence check decides which ticks run the tick method,
 * so the work happens only on those ticks.
 */
package net.fenmenia.effect;

import net.fenmenia.config.DiseaseConfig;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Periodic cold-exposure flavor: faster exhaustion, breath-particle feedback.
 * Interval/exhaustion read live per cadence.
 */
public class ChillsEffect extends MobEffect {
    public ChillsEffect() {
        super(MobEffectCategory.HARMFUL, 0x9FC5E8);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = DiseaseConfig.CHILLS_INTERVAL_TICKS.get();
        // A zero or negative interval turns the bursts off and avoids a modulo by zero. For
        // example, interval 40 with 120 ticks left fires at 120, 80 and 40.
        return interval > 0 && duration % interval == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Runs only on the server, so each burst's exhaustion and particles are applied once.
        if (entity.m_9236_().m_5776_()) return;

        if (entity instanceof Player player) {
            // Scales linearly with level: a configured 0.5 at amplifier 1 adds 1.0. Non-player
            // entities get particles only.
            float exhaustion = (float) (DiseaseConfig.CHILLS_EXHAUSTION_PER_INTERVAL.get() * (amplifier + 1));
            player.m_36324_().m_38703_(exhaustion);
        }
        // breath-like puffs — ServerLevel-only
        if (entity.m_9236_() instanceof ServerLevel level) {
            // Four particles with 0.2 spread on each axis and no speed.
            level.m_8767_(ParticleTypes.f_175821_,
                    entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                    4, 0.2D, 0.2D, 0.2D, 0.0D);
        }
    }
}
