package net.fenmenia.util;

/**
 * Shared constants used across the disease reborn mod.
 */
public final class DiseaseConstants {

    public static final String MOD_ID = "fenmenia";

    /** Key used to store/retrieve world-level disease data. */
    public static final String WORLD_DATA_KEY = "fenmenia_diseases";

    /**
     * Name under which the per-entity disease data is attached and saved.
     */
    public static final String CAP_KEY = "disease_data";

    /** Directory name for config files. */
    public static final String CONFIG_DIR = "fenmenia";

    /** Filename for the symptom→cure mapping config. */
    public static final String SYMPTOM_CURES_CONFIG = "symptom_cures.json";

    /** Version of the saved data format. */
    public static final int DATA_VERSION = 2;

    /** Number of cure ingredients. */
    public static final int CURE_INGREDIENT_COUNT = 4;

    /**
     * Holds constants only and is never instantiated.
     */
    private DiseaseConstants() {}
}
