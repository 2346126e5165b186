package net.fenmenia.data;

import java.util.Locale;

/**
 * The stage-4 complication a disease ends in. NONE means the disease has none; the names are
 * persisted in NBT and used in the config and in {@code /disease set ... terminal}.
 */
public enum TerminalSymptom {
    NONE,
    ORGAN_FAILURE,
    CARDIAC_ARREST,
    WASTING,
    PULMONARY_FAILURE,
    TERMINAL_SHEDDING;

    /** The constant with exactly this name, or the fallback (which may be null). */
    public static TerminalSymptom parse(String name, TerminalSymptom fallback) {
        // The match is exact and case-sensitive, and a null name returns the fallback.
        for (TerminalSymptom symptom : values()) {
            if (symptom.name().equals(name)) return symptom;
        }
        return fallback;
    }

    /**
     * Only NONE is inactive; every other constant is a real complication.
     */
    public boolean isActive() {
        return this != NONE;
    }

    /** "Organ Failure", "Cardiac Arrest", ... */
    public String displayName() {
        StringBuilder out = new StringBuilder();
        // Each underscore-separated word is capitalised, so TERMINAL_SHEDDING becomes "Terminal
        // Shedding" and NONE becomes "None".
        for (String word : name().split("_")) {
            if (out.length() > 0) out.append(' ');
            out.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }
}
