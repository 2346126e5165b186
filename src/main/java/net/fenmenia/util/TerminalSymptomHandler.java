package net.fenmenia.util;

import java.util.UUID;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.Disease;
import net.fenmenia.data.TerminalSymptom;
import net.fenmenia.data.TransmissionType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;

/**
 * Terminal symptoms of a disease. Magnitudes are config-driven ({@link DiseaseConfig}); unless
 * {@code terminalLethal} is on, damage and max-HP loss stop at the configured health floor.
 *
 * <p>Wasting caps max HP via an ADDITION modifier on {@link #WASTING_MODIFIER_ID};
 * {@link #removeWastingModifier(LivingEntity)} removes it again.</p>
 */
public final class TerminalSymptomHandler {

    /** Fixed UUID so the wasting modifier can be found and replaced. */
    private static final UUID WASTING_MODIFIER_ID = UUID.fromString("d1f7a2c4-0b3e-4a6f-9c21-7e5b8d0a1f33");
    private static final String WASTING_MODIFIER_NAME = "fenmenia:wasting";

    private static final double TICKS_PER_MINUTE = 1200.0;

    private TerminalSymptomHandler() {}

    /** Advances the terminal timer and fires the disease's terminal symptom, if active and enabled. */
    public static void tick(ServerLevel level, LivingEntity entity, PlayerDiseaseData cap, Disease disease) {
        TerminalSymptom complication = disease.terminalSymptom();
        if (!complication.isActive() || !DiseaseConfig.TERMINAL_ENABLED.get()) return;

        // The timer advances by the check interval, not by 1, because this runs once per interval.
        // With a 100-tick interval, 12 calls make 1200 ticks, which is 1.0 minute.
        cap.terminalTicks += DiseaseConfig.TERMINAL_CHECK_INTERVAL.get();
        // The timer is stored on the capability and flagged dirty so the ramp persists across
        // saves and syncs.
        cap.markDirty();
        double minutes = cap.terminalTicks / TICKS_PER_MINUTE;

        switch (complication) {
            case ORGAN_FAILURE -> organFailure(level, entity, minutes);
            case CARDIAC_ARREST -> cardiacArrest(level, entity);
            case WASTING -> wasting(entity, minutes);
            case PULMONARY_FAILURE -> pulmonaryFailure(level, entity);
            case TERMINAL_SHEDDING -> terminalShedding(level, entity, disease);
            default -> {}
        }
    }

    /** Base damage plus a per-minute ramp. */
    private static void organFailure(ServerLevel level, LivingEntity entity, double minutes) {
        double damage = DiseaseConfig.ORGAN_FAILURE_BASE_DAMAGE.get()
                + DiseaseConfig.ORGAN_FAILURE_RAMP_PER_MINUTE.get() * minutes;
        deal(entity, entity.m_269291_().m_269251_(), damage);
        level.m_8767_(ParticleTypes.f_123798_, entity.m_20185_(), entity.m_20227_(0.6), entity.m_20189_(),
                3, 0.2, 0.2, 0.2, 0.0);
    }

    /** Rolls the configured chance each interval; on success deals a heavy hit. */
    private static void cardiacArrest(ServerLevel level, LivingEntity entity) {
        if (entity.m_217043_().m_188500_() >= DiseaseConfig.CARDIAC_ARREST_CHANCE.get()) return;
        deal(entity, entity.m_269291_().m_269425_(), DiseaseConfig.CARDIAC_ARREST_DAMAGE.get());
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12323_, entity.m_5720_(), 1.0F, 0.6F);
    }

    private static void wasting(LivingEntity entity, double minutes) {
        AttributeInstance maxHealth = entity.m_21051_(Attributes.f_22276_);
        if (maxHealth == null) return;
        double cap = DiseaseConfig.WASTING_MAX_HP_LOSS.get();
        // Loss grows linearly up to the cap. At 0.5 HP per minute with a cap of 10, it reaches the
        // cap at 20 minutes.
        double loss = Math.min(cap, DiseaseConfig.WASTING_HP_LOSS_PER_MINUTE.get() * minutes);

        if (!DiseaseConfig.TERMINAL_LETHAL.get()) {
            // Keep base max HP minus the loss at or above the floor; `loss` is the amount to remove.
            double floor = DiseaseConfig.TERMINAL_HEALTH_FLOOR.get();
            // The base value ignores the wasting modifier itself, so a base of 20 with a floor of
            // 6 allows at most 14 lost.
            loss = Math.min(loss, Math.max(0.0, maxHealth.m_22115_() - floor));
        }

        AttributeModifier existing = maxHealth.m_22111_(WASTING_MODIFIER_ID);
        // Leaving an unchanged modifier in place avoids removing and re-adding it on every
        // interval.
        if (existing != null && existing.m_22218_() == -loss) return; // already at the target cap
        if (existing != null) maxHealth.m_22120_(WASTING_MODIFIER_ID);
        // At zero loss the old modifier is just removed, which restores full max HP.
        if (loss > 0.0) {
            maxHealth.m_22118_(new AttributeModifier(WASTING_MODIFIER_ID, WASTING_MODIFIER_NAME,
                    -loss, AttributeModifier.Operation.ADDITION));
        }
        // A shrinking max can leave current HP above the new cap.
        if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
    }

    private static void pulmonaryFailure(ServerLevel level, LivingEntity entity) {
        deal(entity, entity.m_269291_().m_269063_(), DiseaseConfig.PULMONARY_FAILURE_DAMAGE.get());
        level.m_8767_(ParticleTypes.f_123795_, entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                5, 0.2, 0.2, 0.2, 0.0);
    }

    /** Tries to infect reachable, non-immune entities in range, each with the configured chance. */
    private static void terminalShedding(ServerLevel level, LivingEntity entity, Disease disease) {
        double range = DiseaseConfig.TERMINAL_SHEDDING_RANGE.get();
        double chance = DiseaseConfig.TERMINAL_SHEDDING_CHANCE.get();
        AABB box = entity.m_20191_().m_82400_(range);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, box,
                e -> e != entity && DiseaseHelper.isInfectable(e))) {
            if (DiseaseHelper.isPlagueDoctorImmune(target)
                    || target.getCapability(DiseaseCapabilityProvider.DISEASE_CAP)
                            .map(c -> DiseaseHelper.isImmune(c, target)).orElse(false)) {
                continue;
            }
            if (entity.m_217043_().m_188500_() >= chance) continue;
            if (!DiseaseHelper.airborneReachable(entity, target)) continue;
            DiseaseHelper.tryInfect(target, disease, TransmissionType.COMMAND);
        }
        level.m_8767_(ParticleTypes.f_123763_, entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                6, 0.3, 0.3, 0.3, 0.02);
    }

    /** Applies damage, clamped to the health floor unless lethal. */
    private static void deal(LivingEntity entity, DamageSource source, double amount) {
        if (amount <= 0) return;
        if (!DiseaseConfig.TERMINAL_LETHAL.get()) {
            double allowed = entity.m_21223_() - DiseaseConfig.TERMINAL_HEALTH_FLOOR.get();
            // When health is already at or below the floor, non-lethal damage is skipped entirely.
            if (allowed <= 0) return;
            amount = Math.min(amount, allowed);
        }
        entity.m_6469_(source, (float) amount);
    }

    /** Removes the wasting max-HP modifier (no-op if absent). */
    public static void removeWastingModifier(LivingEntity entity) {
        AttributeInstance maxHealth = entity.m_21051_(Attributes.f_22276_);
        if (maxHealth != null && maxHealth.m_22111_(WASTING_MODIFIER_ID) != null) {
            maxHealth.m_22120_(WASTING_MODIFIER_ID);
        }
    }
}
