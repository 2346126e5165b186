package net.fenmenia.util;

import java.util.List;

import javax.annotation.Nullable;

import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.init.ModEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Centralises the addiction math: {@code addAddiction}, {@code beginWithdrawal}
 * and herb tolerance. Stage is derived from the live {@code addictionLevel}
 * double rather than being stored, so there is no separate counter that could
 * drift out of sync.
 */
public final class AddictionHelper {

    /**
     * Static helpers only; no instances.
     */
    private AddictionHelper() {}

    /**
     * Withdrawal/high intensity stage. 0 = clean (not addicted at all);
     * 1..N = increasing severity. Derived from the threshold list: level <= 0
     * is clean (stage 0); otherwise stage = 1 + the number of thresholds the
     * level has already reached.
     */
    public static int stage(double level) {
        // Zero and negative levels are clean, even if a threshold is zero or below.
        if (level <= 0.0) return 0;
        int stage = 1;
        for (String s : DiseaseConfig.ADDICTION_STAGE_THRESHOLDS.get()) {
            double t;
            try {
                t = Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                // An entry that does not parse is skipped and adds no stage.
                continue;
            }
            // Thresholds are not sorted or deduplicated; each one the level reaches adds a stage,
            // so with thresholds 0.3 and 0.6 a level of 0.5 gives stage 2, and a duplicated 0.3
            // would give 3.
            if (level >= t) stage++;
        }
        return stage;
    }

    /** Records a use: raises the addiction level and extends the high. */
    public static void addAddiction(LivingEntity entity, PlayerDiseaseData cap, double levelIncrease) {
        if (!DiseaseConfig.ADDICTION_ENABLED.get()) return;
        // The level is capped at 1.0 but not floored, so a negative increase can lower it.
        cap.addictionLevel = Math.min(1.0, cap.addictionLevel + levelIncrease);
        // Stage 1 maps to amplifier 0; clean (stage 0) is also held at 0.
        int amplifier = Math.max(0, stage(cap.addictionLevel) - 1);
        int existing = entity.m_21023_(ModEffects.ADDICTED.get())
                ? entity.m_21124_(ModEffects.ADDICTED.get()).m_19557_() : 0;
        // The new duration adds to what remains of the current high, so repeated use stacks time
        // rather than resetting it.
        entity.m_7292_(new MobEffectInstance(ModEffects.ADDICTED.get(),
                existing + DiseaseConfig.ADDICTION_DURATION_PER_USE.get(), amplifier, true, false, true));
        // The withdrawal visuals must not coexist with the high.
        entity.m_21195_(ModEffects.WITHDRAWAL.get());
        MobEffect symptom = withdrawalSymptom();
        if (symptom != null) entity.m_21195_(symptom);
        entity.m_21195_(MobEffects.f_19604_);
        cap.markDirty();
    }

    /** The high is over; withdrawal starts, lasting longer at higher stages. */
    public static void beginWithdrawal(LivingEntity entity, PlayerDiseaseData cap) {
        if (!DiseaseConfig.ADDICTION_ENABLED.get()) return;
        int stage = stage(cap.addictionLevel);
        // A clean level starts no withdrawal.
        if (stage <= 0) return;
        int duration = DiseaseConfig.WITHDRAWAL_DURATION_BASE.get()
                + (stage - 1) * DiseaseConfig.WITHDRAWAL_DURATION_PER_STAGE.get();
        entity.m_7292_(new MobEffectInstance(ModEffects.WITHDRAWAL.get(), duration, 0, true, false, true));
        MobEffect symptom = withdrawalSymptom();
        if (symptom != null) {
            entity.m_7292_(new MobEffectInstance(symptom, duration,
                    DiseaseConfig.WITHDRAWAL_EFFECT_AMPLIFIER.get(), true, true, false));
        }
        int nauseaMinStage = DiseaseConfig.WITHDRAWAL_NAUSEA_MIN_STAGE.get();
        // A minimum stage of zero or below turns the nausea off entirely.
        if (nauseaMinStage > 0 && stage >= nauseaMinStage) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, duration, 0, true, false, true));
        }
    }

    /** The configured flat withdrawal symptom, or null when none is set. */
    @Nullable
    public static MobEffect withdrawalSymptom() {
        String id = DiseaseConfig.WITHDRAWAL_EFFECT.get();
        // Null or blank means no symptom is configured.
        if (id == null || id.isBlank()) return null;
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        // An id that does not parse, or is not registered, also yields null.
        return rl == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(rl);
    }

    /** Herb-effect multiplier from tolerance: 1.0 when clean, reduced by addiction level times the tolerance factor, clamped to [0, 1]. */
    public static double herbToleranceMultiplier(double addictionLevel) {
        double factor = DiseaseConfig.ADDICTION_TOLERANCE_FACTOR.get();
        // With level 0.5 and factor 0.8 this gives 0.6; a factor above 1 can drive it below 0,
        // hence the clamp.
        double mult = 1.0 - addictionLevel * factor;
        return Math.max(0.0, Math.min(1.0, mult));
    }
}
