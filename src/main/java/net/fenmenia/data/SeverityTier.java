package net.fenmenia.data;

import java.util.Locale;

/**
 * How deadly a disease is overall. The order matters: SeverityClassifier and assignTerminal compare
 * tiers by ordinal, and the names are persisted in NBT and used as config keys.
 */
public enum SeverityTier {
    MILD,
    MODERATE,
    SEVERE,
    DEADLY;

    /** The constant with exactly this name, or the fallback (which may be null). */
    public static SeverityTier parse(String name, SeverityTier fallback) {
        // The match is exact and case-sensitive: "mild" or a null name returns the fallback.
        for (SeverityTier tier : values()) {
            if (tier.name().equals(name)) return tier;
        }
        return fallback;
    }

    /** "Mild", "Moderate", ... for command output and journal pages. */
    public String displayName() {
        // For example, DEADLY becomes "Deadly".
        return name().charAt(0) + name().substring(1).toLowerCase(Locale.ROOT);
    }
}
