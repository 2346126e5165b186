package net.fenmenia.item;

import net.fenmenia.config.DiseaseConfig;

/**
 * The three herb strengths. Each tier's numbers are driven by the configurable Weak/Standard/Strong values in
 * {@link DiseaseConfig}.
 */
public enum HerbTier {
    WEAK, STANDARD, STRONG;

    /**
     * Suppression window length in ticks, read from the config on every call so config changes
     * apply without a restart.
     */
    public int getSuppressDuration() {
        return switch (this) {
            case WEAK -> DiseaseConfig.HERB_WEAK_SUPPRESS_DURATION.get();
            case STANDARD -> DiseaseConfig.HERB_STANDARD_SUPPRESS_DURATION.get();
            case STRONG -> DiseaseConfig.HERB_STRONG_SUPPRESS_DURATION.get();
        };
    }

    /** Base cure-roll chance, before resistance, severity and addiction scaling. */
    public double getCureChance() {
        return switch (this) {
            case WEAK -> DiseaseConfig.HERB_WEAK_CURE_CHANCE.get();
            case STANDARD -> DiseaseConfig.HERB_STANDARD_CURE_CHANCE.get();
            case STRONG -> DiseaseConfig.HERB_STRONG_CURE_CHANCE.get();
        };
    }

    /** On a disease whose resistance is at or above this, the herb does nothing at all. */
    public double getMaxResistance() {
        return switch (this) {
            case WEAK -> DiseaseConfig.HERB_WEAK_MAX_RESISTANCE.get();
            case STANDARD -> DiseaseConfig.HERB_STANDARD_MAX_RESISTANCE.get();
            case STRONG -> DiseaseConfig.HERB_STRONG_MAX_RESISTANCE.get();
        };
    }

    /** Only STRONG herbs, and only when enabled in the config, also reduce severity. */
    public boolean reducesSeverity() {
        // Both conditions are required: WEAK and STANDARD herbs never reduce severity, whatever
        // the config says.
        return this == STRONG && DiseaseConfig.HERB_STRONG_REDUCES_SEVERITY.get();
    }

    /** Lang-key suffix for the use-message translation ({@code item.fenmenia.herbs.applied.weak} etc.). */
    public String translationSuffix() {
        // Depends on the enum constant names, so renaming a constant also changes the lang key it
        // looks up.
        return name().toLowerCase();
    }
}
