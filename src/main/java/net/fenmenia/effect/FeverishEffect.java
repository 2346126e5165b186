/*
 * Harmful effect that, on a configurable tick cadence, adds food exhaustion to players and emits a
 * few particles around any affected entity on the server. The cadence check gates the tick method,
 * so the config values are read only on interval ticks.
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
 * Periodic fever bursts: extra exhaustion + small particle feedback.
 * Interval/exhaustion read live per cadence.
 */
public class FeverishEffect extends MobEffect {
    public FeverishEffect() {
        super(MobEffectCategory.HARMFUL, 0xE2553B);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = DiseaseConfig.FEVERISH_INTERVAL_TICKS.get();
        // A zero or negative interval disables the bursts and avoids a modulo by zero. For
        // example, interval 100 with 300 ticks left fires at 300, 200 and 100.
        return interval > 0 && duration % interval == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Server-only, so exhaustion and particles are applied once per burst.
        if (entity.m_9236_().m_5776_()) return;

        if (entity instanceof Player player) {
            // Exhaustion grows with level: a configured 0.3 at amplifier 2 gives 0.9. Non-players
            // only get particles.
            float exhaustion = (float) (DiseaseConfig.FEVERISH_EXHAUSTION_PER_INTERVAL.get() * (amplifier + 1));
            player.m_36324_().m_38703_(exhaustion);
        }
        // heat particles — ServerLevel-only
        if (entity.m_9236_() instanceof ServerLevel level) {
            // Three particles, spread 0.2 horizontally and 0.1 vertically, with no speed.
            level.m_8767_(ParticleTypes.f_123769_,
                    entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                    3, 0.2D, 0.1D, 0.2D, 0.0D);
        }
    }
}
