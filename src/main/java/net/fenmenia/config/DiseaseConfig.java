/*
 * Declares the mod's whole configuration schema as one Forge config spec. A static initializer
 * walks a single builder through nested sections: disease_generation, symptoms, severity,
 * terminal, transmission, progression, addiction, cure, cure_generation, performance,
 * compatibility, armor and symptom_cures. Each key is defined with its default and a numeric range
 * or list validator, and the returned value handle is stored in a public static field that other
 * code reads. Which section a key lands in depends only on the push/pop order around its define
 * call. SPEC is built after the last define, so it describes the complete file layout.
 */
package net.fenmenia.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds no instance state. Every member is a static handle created once in the static initializer
 * below, so the class is only ever used through its static fields.
 */
public final class DiseaseConfig {

    /**
     * The private constructor keeps the holder from being instantiated, since nothing here needs
     * an object.
     */
    private DiseaseConfig() {}

    /**
     * Assigned only at the very end of the static block, after every define call, so the built
     * spec covers every key declared below. The value handles return loaded values through get(),
     * which Forge refuses before the config has been loaded.
     */
    public static final ForgeConfigSpec                    SPEC;

    /** Auto-populate the registry with random diseases on first load of an empty world. */
    public static final ForgeConfigSpec.BooleanValue AUTO_POPULATE_ON_EMPTY_WORLD;
    /** Number of diseases to auto-generate on an empty world. */
    public static final ForgeConfigSpec.IntValue     AUTO_POPULATE_COUNT;
    /** Periodically spawn a new random disease during the session. */
    public static final ForgeConfigSpec.BooleanValue PERIODIC_GENERATION;
    /** How often (in in-game days) to spawn a new disease, when periodic generation is on. */
    public static final ForgeConfigSpec.IntValue     PERIODIC_GENERATION_INTERVAL_DAYS;
    /** Master toggle: allow the random vectors to introduce NEW named diseases at all. */
    public static final ForgeConfigSpec.BooleanValue GENERATE_NEW_DISEASE;
    /** Per-event probability that a new-disease vector mints a brand-new strain (when enabled). */
    public static final ForgeConfigSpec.DoubleValue  CHANCE_OF_GENERATING_NEW_DISEASE;
    /** Hard cap on the total disease count — stops unbounded new-strain growth. */
    public static final ForgeConfigSpec.IntValue     MAX_DISEASES;
    /** Chance that a generated disease is given each transmission vector. */
    public static final ForgeConfigSpec.DoubleValue  DIST_CHANCE_FOOD;
    /**
     * These are separate per-vector chances, not shares of one total. That is why their defaults
     * (0.60, 0.75, 0.60, 0.60) add up to well over 1. Their keys are airborneVectorChance,
     * contactVectorChance and deathVectorChance under disease_generation.
     */
    public static final ForgeConfigSpec.DoubleValue  DIST_CHANCE_AIRBORNE;
    public static final ForgeConfigSpec.DoubleValue  DIST_CHANCE_CONTACT;
    public static final ForgeConfigSpec.DoubleValue  DIST_CHANCE_DEATH;

    /** Ranges for randomly-generated disease properties. */
    public static final ForgeConfigSpec.IntValue    LATENCY_TICKS_MIN;
    /**
     * Each MIN/MAX pair is two independent keys under disease_generation.properties. The latency
     * and incubation bounds accept anything from 20 ticks (one second) up to Integer.MAX_VALUE.
     */
    public static final ForgeConfigSpec.IntValue    LATENCY_TICKS_MAX;
    public static final ForgeConfigSpec.IntValue    INCUBATION_TICKS_MIN;
    public static final ForgeConfigSpec.IntValue    INCUBATION_TICKS_MAX;
    /**
     * Infectivity and resistance also feed the severity score through infectivityFactor and
     * resistanceFactor. Widening these ranges therefore changes how often generated diseases reach
     * the higher tiers.
     */
    public static final ForgeConfigSpec.DoubleValue INFECTIVITY_MIN;
    public static final ForgeConfigSpec.DoubleValue INFECTIVITY_MAX;
    /**
     * Resistance is compared against each herb's maxResistance in cure.herbs, and a herb only
     * works strictly below its cap. With the defaults a disease can roll up to 0.8, while
     * strongMaxResistance is 0.50, so a disease rolled at 0.5 or above is beyond every herb tier.
     */
    public static final ForgeConfigSpec.DoubleValue RESISTANCE_MIN;
    public static final ForgeConfigSpec.DoubleValue RESISTANCE_MAX;
    /**
     * The symptom count stops at 4, the same ceiling as cure_generation.ingredientCount. With the
     * default ingredientsPerSymptom of 1, a 4-symptom disease uses exactly the table's 4
     * ingredient slots.
     */
    public static final ForgeConfigSpec.IntValue    SYMPTOMS_COUNT_MIN;
    public static final ForgeConfigSpec.IntValue    SYMPTOMS_COUNT_MAX;

    /**
     * Mob effect resource-location strings (e.g. "minecraft:slowness") eligible to be chosen as
     * disease symptoms during random generation. Add any modded effect id here — no code change
     * or recompile needed.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> AVAILABLE_EFFECTS;

    /** Per-effect amplifier ceilings, format "effect_id=maxAmplifier" (0 = level I). See comment in static block. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SYMPTOM_AMPLIFIER_CAPS;

    /** When true, symptoms scale mild→moderate→severe by stage. */
    public static final ForgeConfigSpec.BooleanValue PROGRESSIVE_SYMPTOMS;
    /** Stage (1–4) by which ALL of a disease's symptoms are revealed. Symptoms are spread one-per-stage up to this stage. */
    public static final ForgeConfigSpec.IntValue     SYMPTOM_REVEAL_MAX_STAGE;
    /** Ticks between symptom effect reapplication. Lower = more aggressive. */
    public static final ForgeConfigSpec.IntValue     SYMPTOM_APPLICATION_INTERVAL;
    /** When true, symptom effects are visible on the player HUD. When false (default), they are hidden. */
    public static final ForgeConfigSpec.BooleanValue SYMPTOMS_VISIBLE_TO_PLAYER;
    /** Show the faint green infection-particles effect (vanilla-poison style) on infected entities. */
    public static final ForgeConfigSpec.BooleanValue INFECTION_PARTICLES;

    /** Config-exposed tuning for the mod's custom symptom effects (fenmenia:*). */
    public static final ForgeConfigSpec.DoubleValue FRAILTY_MAX_HEALTH_REDUCTION_PER_LEVEL;
    /**
     * These handles map to keys under symptoms.custom, for example slowedReflexesPerLevel and
     * feverishIntervalTicks. Interval fields count ticks between pulses, and the exhaustion and
     * reduction fields are per amplifier level.
     */
    public static final ForgeConfigSpec.DoubleValue SLOWED_REFLEXES_REDUCTION_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue    FEVERISH_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue FEVERISH_EXHAUSTION_PER_INTERVAL;
    public static final ForgeConfigSpec.IntValue    COUGH_INTERVAL_TICKS;
    public static final ForgeConfigSpec.BooleanValue COUGH_INTERRUPT_SPRINT;
    public static final ForgeConfigSpec.DoubleValue APPETITE_NUTRITION_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue APPETITE_MAX_SATURATION;
    public static final ForgeConfigSpec.IntValue    CHILLS_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue CHILLS_EXHAUSTION_PER_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue IMMUNITY_HEAL_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue BRITTLE_BONES_FALL_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue QUEASINESS_VOMIT_CHANCE;

    // -------------------------------------------------------------------------
    // Severity tier system + terminal (stage-4) complications
    // -------------------------------------------------------------------------

    /** Master toggle for rarity-weighted severity-tier generation. Default true. */
    public static final ForgeConfigSpec.BooleanValue SEVERITY_ENABLED;
    /** Per-tier spawn weight ("TIER=weight") — drives rarity (higher = more common). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SEVERITY_RARITY_WEIGHTS;
    /** Upper score bound per tier ("TIER=upperBound in [0,1]"). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SEVERITY_TIER_THRESHOLDS;
    /** Per-effect severity weight overrides ("effect_id=weight"); unlisted effects use category defaults. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SYMPTOM_WEIGHTS;
    /** Component weights of the severity score. */
    public static final ForgeConfigSpec.DoubleValue SYMPTOM_SEVERITY_FACTOR;
    /**
     * Keys infectivityFactor and resistanceFactor under severity. The score is divided by the sum
     * of all three factors, so only their ratio matters. The defaults 0.5, 0.25 and 0.25 sum to
     * 1.0, which makes the divisor 1.
     */
    public static final ForgeConfigSpec.DoubleValue INFECTIVITY_SEVERITY_FACTOR;
    public static final ForgeConfigSpec.DoubleValue RESISTANCE_SEVERITY_FACTOR;
    /** Divisor that maps summed symptom weight onto [0,1]. */
    public static final ForgeConfigSpec.DoubleValue SYMPTOM_WEIGHT_NORMALIZER;
    /** Default per-effect weights by category for effects not in symptomWeights. */
    public static final ForgeConfigSpec.DoubleValue SEVERITY_DEFAULT_HARMFUL;
    /**
     * Category fallbacks for effects absent from symptomWeights. With the defaults an unlisted
     * harmful effect counts 2, a neutral one 1 and a beneficial one 0, so a beneficial symptom
     * adds nothing to the summed weight.
     */
    public static final ForgeConfigSpec.DoubleValue SEVERITY_DEFAULT_NEUTRAL;
    public static final ForgeConfigSpec.DoubleValue SEVERITY_DEFAULT_BENEFICIAL;
    /** Max attempts to roll a disease that lands on the target tier. */
    public static final ForgeConfigSpec.IntValue SEVERITY_GENERATION_RETRIES;

    /** Master toggle for deadly stage-4 terminal complications. */
    public static final ForgeConfigSpec.BooleanValue TERMINAL_ENABLED;
    /** If false, terminal complications damage only down to {@link #TERMINAL_HEALTH_FLOOR}. */
    public static final ForgeConfigSpec.BooleanValue TERMINAL_LETHAL;
    /** Health floor used when {@link #TERMINAL_LETHAL} is false. */
    public static final ForgeConfigSpec.DoubleValue TERMINAL_HEALTH_FLOOR;
    /** Minimum tier that may carry a terminal complication, stored as the tier name. */
    public static final ForgeConfigSpec.ConfigValue<String> TERMINAL_MINIMUM_TIER;
    /** Name of the default terminal complication. */
    public static final ForgeConfigSpec.ConfigValue<String> TERMINAL_DEFAULT_COMPLICATION;
    /** Symptom-effect → terminal complication map ("effect_id=COMPLICATION"). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TERMINAL_SYMPTOM_MAP;
    /** Ticks between per-host terminal complication checks. */
    public static final ForgeConfigSpec.IntValue TERMINAL_CHECK_INTERVAL;
    /** Per-complication tuning. */
    public static final ForgeConfigSpec.DoubleValue ORGAN_FAILURE_BASE_DAMAGE;
    /**
     * Keys sit under terminal.<complication>, for example terminal.organ_failure.rampPerMinute and
     * terminal.cardiac_arrest.damage. The cardiac damage range reaches 1e9, so it can exceed any
     * health pool.
     */
    public static final ForgeConfigSpec.DoubleValue ORGAN_FAILURE_RAMP_PER_MINUTE;
    public static final ForgeConfigSpec.DoubleValue CARDIAC_ARREST_CHANCE;
    public static final ForgeConfigSpec.DoubleValue CARDIAC_ARREST_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue WASTING_HP_LOSS_PER_MINUTE;
    public static final ForgeConfigSpec.DoubleValue WASTING_MAX_HP_LOSS;
    public static final ForgeConfigSpec.DoubleValue PULMONARY_FAILURE_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue TERMINAL_SHEDDING_RANGE;
    public static final ForgeConfigSpec.DoubleValue TERMINAL_SHEDDING_CHANCE;

    /** Per-stage effect amplifier ranges (0-indexed: amplifier 0 = level I) and duration ranges in ticks. */
    public static final ForgeConfigSpec.IntValue MILD_AMPLIFIER_MIN;
    /**
     * All three stages reuse the same key names: amplifierMin, amplifierMax, durationTicksMin and
     * durationTicksMax. Only the mild, moderate and severe sub-sections under symptoms keep them
     * apart.
     */
    public static final ForgeConfigSpec.IntValue MILD_AMPLIFIER_MAX;
    public static final ForgeConfigSpec.IntValue MILD_DURATION_MIN;
    public static final ForgeConfigSpec.IntValue MILD_DURATION_MAX;
    public static final ForgeConfigSpec.IntValue MODERATE_AMPLIFIER_MIN;
    public static final ForgeConfigSpec.IntValue MODERATE_AMPLIFIER_MAX;
    public static final ForgeConfigSpec.IntValue MODERATE_DURATION_MIN;
    public static final ForgeConfigSpec.IntValue MODERATE_DURATION_MAX;
    public static final ForgeConfigSpec.IntValue SEVERE_AMPLIFIER_MIN;
    public static final ForgeConfigSpec.IntValue SEVERE_AMPLIFIER_MAX;
    public static final ForgeConfigSpec.IntValue SEVERE_DURATION_MIN;
    public static final ForgeConfigSpec.IntValue SEVERE_DURATION_MAX;

    /** Transmission vector toggles and chances. */
    public static final ForgeConfigSpec.BooleanValue  FOOD_ENABLED;
    /**
     * Keys enabled and baseInfectionChance under transmission.food. The enabled key is defined
     * without comment(), so it gets no explanatory line in the file.
     */
    public static final ForgeConfigSpec.DoubleValue   FOOD_BASE_CHANCE;

    /**
     * Additional item registry IDs to treat as raw food (e.g. "farmersdelight:chicken_cuts").
     * Extends the {@code fenmenia:raw_food} item tag so infection checks
     * fire when those items are eaten.  Operators can add ANY modded item here without
     * code changes or a datapack.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_RAW_FOOD_ITEMS;
    /**
     * The VICINITY_* handles map to keys under transmission.vicinity, and the INJURY_* and DEATH_*
     * handles to transmission.injury and transmission.death. The short key names (enabled, range,
     * baseInfectionChance) repeat across these sections without clashing.
     */
    public static final ForgeConfigSpec.BooleanValue  VICINITY_ENABLED;
    public static final ForgeConfigSpec.DoubleValue   VICINITY_RANGE_BASE;
    public static final ForgeConfigSpec.DoubleValue   VICINITY_RANGE_SCALE;
    public static final ForgeConfigSpec.IntValue      VICINITY_CHECK_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue   VICINITY_BASE_CHANCE;
    public static final ForgeConfigSpec.BooleanValue  VICINITY_INFECT_MOBS;
    public static final ForgeConfigSpec.BooleanValue  VICINITY_MOB_TO_MOB;
    public static final ForgeConfigSpec.IntValue      VICINITY_MOB_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue   VICINITY_MOB_CHANCE_MULT;
    public static final ForgeConfigSpec.BooleanValue  VICINITY_IGNORE_PASSENGERS;
    /**
     * Declared beside the vicinity handles but defined in transmission.clutter, where its key is
     * also named ignorePassengers. Editing transmission.vicinity.ignorePassengers does not change
     * it.
     */
    public static final ForgeConfigSpec.BooleanValue  CLUTTER_IGNORE_PASSENGERS;
    /**
     * A key named minContagiousStage exists in both transmission.vicinity and transmission.injury.
     * They are separate handles with the same default of 2, so changing one leaves the other
     * untouched.
     */
    public static final ForgeConfigSpec.IntValue      VICINITY_MIN_CONTAGIOUS_STAGE;
    public static final ForgeConfigSpec.BooleanValue  VICINITY_REQUIRE_AIR_CONNECTION;
    public static final ForgeConfigSpec.IntValue      VICINITY_AIR_MARGIN;
    public static final ForgeConfigSpec.IntValue      VICINITY_AIR_MAX_NODES;
    public static final ForgeConfigSpec.BooleanValue  INJURY_ENABLED;
    public static final ForgeConfigSpec.DoubleValue   INJURY_RANGE;
    public static final ForgeConfigSpec.DoubleValue   INJURY_BASE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue   INJURY_MIN_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue  INJURY_REQUIRE_ATTACKER_INFECTED;
    public static final ForgeConfigSpec.IntValue      INJURY_MIN_CONTAGIOUS_STAGE;
    public static final ForgeConfigSpec.BooleanValue  DEATH_ENABLED;
    public static final ForgeConfigSpec.DoubleValue   DEATH_RANGE;
    public static final ForgeConfigSpec.DoubleValue   DEATH_BASE_CHANCE;

    /**
     * Keys enabled and chance under transmission.spawn_infection.
     */
    public static final ForgeConfigSpec.BooleanValue SPAWN_INFECTION_ENABLED;
    public static final ForgeConfigSpec.DoubleValue  SPAWN_INFECTION_CHANCE;

    /** Environmental transmission (prolonged water / rain exposure). */
    public static final ForgeConfigSpec.BooleanValue ENV_ENABLED;
    /**
     * Keys waterChance, checkIntervalTicks and rainMultiplier under transmission.environment.
     */
    public static final ForgeConfigSpec.DoubleValue  ENV_WATER_CHANCE;
    public static final ForgeConfigSpec.IntValue     ENV_CHECK_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue  ENV_RAIN_MULTIPLIER;

    /** Overcrowding (clutter) transmission — disease spawns in dense mob clusters. */
    public static final ForgeConfigSpec.BooleanValue CLUTTER_ENABLED;
    /**
     * Keys threshold, rangeHorizontal, rangeVertical, chance and checkIntervalTicks under
     * transmission.clutter.
     */
    public static final ForgeConfigSpec.IntValue     CLUTTER_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue  CLUTTER_RANGE_HORIZONTAL;
    public static final ForgeConfigSpec.DoubleValue  CLUTTER_RANGE_VERTICAL;
    public static final ForgeConfigSpec.DoubleValue  CLUTTER_CHANCE;
    public static final ForgeConfigSpec.IntValue     CLUTTER_CHECK_INTERVAL;

    /** Progression tick multipliers for balance tuning. */
    public static final ForgeConfigSpec.DoubleValue  LATENCY_TICK_MULTIPLIER;
    /**
     * Keys latencyTickMultiplier and incubationTickMultiplier under progression. They scale every
     * disease's latency and incubation rather than only newly generated ones.
     */
    public static final ForgeConfigSpec.DoubleValue  INCUBATION_TICK_MULTIPLIER;

    /** Ticks between infection-summary progression updates per player. 1 = every tick, 20 = 1/sec. */
    public static final ForgeConfigSpec.IntValue     PROGRESSION_CHECK_INTERVAL;

    /** When true, a player keeps their disease across death but returns to stage 1; when false the disease survives death at its current stage (no penalty). */
    public static final ForgeConfigSpec.BooleanValue DEATH_RESETS_TO_STAGE1;

    /** Spontaneous natural recovery: infections can resolve on their own. */
    public static final ForgeConfigSpec.BooleanValue NATURAL_RECOVERY_ENABLED;
    /**
     * Players and mobs have separate delay and chance keys under progression. There is no
     * mob-specific interval key, and the mob settings' comments describe the same 1200-tick
     * interval.
     */
    public static final ForgeConfigSpec.IntValue     NATURAL_RECOVERY_DELAY_TICKS;
    public static final ForgeConfigSpec.DoubleValue  NATURAL_RECOVERY_CHANCE;
    public static final ForgeConfigSpec.IntValue     NATURAL_RECOVERY_CHECK_INTERVAL;
    /** Natural-recovery delay for MOBS (players use NATURAL_RECOVERY_DELAY_TICKS). */
    public static final ForgeConfigSpec.IntValue     MOB_NATURAL_RECOVERY_DELAY_TICKS;
    /** Natural-recovery chance per check for MOBS (players use NATURAL_RECOVERY_CHANCE). */
    public static final ForgeConfigSpec.DoubleValue  MOB_NATURAL_RECOVERY_CHANCE;

    /** Buffer added on top of (latency + incubation) for the ILL effect duration. */
    public static final ForgeConfigSpec.IntValue     ILL_EFFECT_BUFFER_TICKS;

    /** Addiction / tolerance. */
    public static final ForgeConfigSpec.BooleanValue ADDICTION_ENABLED;
    /**
     * Defined with a plain String default and no validator, so the spec accepts any text here,
     * including an empty string.
     */
    public static final ForgeConfigSpec.ConfigValue<String>            WITHDRAWAL_EFFECT;
    public static final ForgeConfigSpec.IntValue                       WITHDRAWAL_EFFECT_AMPLIFIER;
    /**
     * The thresholds are stored as strings such as "0.34", not doubles. The validator only checks
     * that entries are strings, so numeric parsing and the ascending order the key's comment asks
     * for are not enforced by this spec.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ADDICTION_STAGE_THRESHOLDS;
    public static final ForgeConfigSpec.IntValue                       WITHDRAWAL_DURATION_BASE;
    public static final ForgeConfigSpec.IntValue                       WITHDRAWAL_DURATION_PER_STAGE;
    public static final ForgeConfigSpec.IntValue                       WITHDRAWAL_NAUSEA_MIN_STAGE;
    /** How much a full addiction level reduces Medical Herb effectiveness (cure + suppression); 0 disables tolerance. */
    public static final ForgeConfigSpec.DoubleValue                    ADDICTION_TOLERANCE_FACTOR;
    /** Passive addiction shedding while clean: ticks between decay checks. */
    public static final ForgeConfigSpec.IntValue                       ADDICTION_ABSTINENCE_DECAY_INTERVAL;
    /** Passive addiction shedding while clean: level lost per decay check (reaching 0 fully resets addiction). */
    public static final ForgeConfigSpec.DoubleValue                    ADDICTION_ABSTINENCE_DECAY_AMOUNT;
    /** Addiction level removed for surviving a full withdrawal (the "getting better" feedback). */
    public static final ForgeConfigSpec.DoubleValue                    ADDICTION_RECOVERY_PER_WITHDRAWAL;
    /**
     * Defined in the cure section (cure.addictionChanceMultiplier), not in addiction, despite
     * sitting among the addiction handles.
     */
    public static final ForgeConfigSpec.DoubleValue  ADDICTION_CHANCE_MULTIPLIER;

    /** Full infection immunity granted whenever an entity is cured. */
    public static final ForgeConfigSpec.IntValue     CURE_IMMUNITY_TICKS;

    /** Whether items in symptomClearingItems can remove disease symptom effects. When false (default), they cannot. */
    public static final ForgeConfigSpec.BooleanValue MILK_HONEY_CURES_SYMPTOMS;
    /** Item IDs blocked from curing symptoms when milkHoneyCuresSymptoms=false. Editable. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SYMPTOM_CLEARING_ITEMS;

    /** Tonic item behaviour. */
    public static final ForgeConfigSpec.DoubleValue  TONIC_ADDICTIVENESS;
    /**
     * Keys addictiveness and useDurationTicks under cure.tonic.
     */
    public static final ForgeConfigSpec.IntValue     TONIC_USE_DURATION;

    /**
     * Toggle for labelled-tonic duplication at the Medicine Table: the tonic plus its disease's
     * tier base yields {@link #TONIC_DUPLICATION_OUTPUT} tonics. Default true.
     */
    public static final ForgeConfigSpec.BooleanValue TONIC_DUPLICATION_ENABLED;
    /** Total tonics returned by a duplication craft (3 = original + 2 copies). */
    public static final ForgeConfigSpec.IntValue     TONIC_DUPLICATION_OUTPUT;
    /** Ticks added to the ADDICTED effect each time addiction is triggered. */
    public static final ForgeConfigSpec.IntValue     ADDICTION_DURATION_PER_USE;
    /** Internal addiction level increment per addictive tonic use. */
    public static final ForgeConfigSpec.DoubleValue  ADDICTION_LEVEL_PER_USE;

    /** Medical herb fallback suppression. */
    public static final ForgeConfigSpec.BooleanValue HERBS_FALLBACK_SUPPRESSION;
    /**
     * These handles map to keys under cure.herbs, a sub-section of cure.
     */
    public static final ForgeConfigSpec.IntValue     HERB_USE_DURATION;
    public static final ForgeConfigSpec.IntValue     HERB_WEAK_SUPPRESS_DURATION;
    public static final ForgeConfigSpec.IntValue     HERB_STANDARD_SUPPRESS_DURATION;
    public static final ForgeConfigSpec.IntValue     HERB_STRONG_SUPPRESS_DURATION;
    public static final ForgeConfigSpec.BooleanValue HERB_STRONG_REDUCES_SEVERITY;

    /** Per-herb max resistance: herbs only work on diseases with resistance below this value (0.0–1.0). */
    public static final ForgeConfigSpec.DoubleValue  HERB_WEAK_MAX_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue  HERB_STANDARD_MAX_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue  HERB_STRONG_MAX_RESISTANCE;

    /** Per-herb base chance of curing an eligible disease (0.0–1.0). */
    public static final ForgeConfigSpec.DoubleValue  HERB_WEAK_CURE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue  HERB_STANDARD_CURE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue  HERB_STRONG_CURE_CHANCE;

    /** Allow herbs to be used on an infected MOB (right-click) to cure it instantly. */
    public static final ForgeConfigSpec.BooleanValue HERB_MOB_CURE_ENABLED;
    /** Per-severity-tier herb effectiveness multiplier ("TIER=mult"); scales both cure chance and suppression. */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HERB_SEVERITY_MULTIPLIERS;
    /** Shape of the resistance falloff curve (1 = linear). */
    public static final ForgeConfigSpec.DoubleValue  HERB_RESISTANCE_FALLOFF_EXPONENT;
    /** Floor on the combined effect multiplier so an eligible herb is never useless. */
    public static final ForgeConfigSpec.DoubleValue  HERB_MIN_EFFECT_FRACTION;

    /** Procedural cure recipe configuration. */
    public static final ForgeConfigSpec.ConfigValue<String>            BOTTLE_ITEM;
    /**
     * Both item ids are plain Strings without a validator, so the spec does not check that they
     * name a registered item.
     */
    public static final ForgeConfigSpec.ConfigValue<String>            DISCOVERY_BOOK_ITEM;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FALLBACK_INGREDIENTS;
    /** Generate cure recipes with globally distinct ingredients. */
    public static final ForgeConfigSpec.BooleanValue CURE_DEDUPE_INGREDIENTS;
    public static final ForgeConfigSpec.IntValue     CURE_INGREDIENT_COUNT;
    /** Ingredients each symptom contributes to a recipe; recipe length is symptomCount x this, clamped. */
    public static final ForgeConfigSpec.IntValue     INGREDIENTS_PER_SYMPTOM;
    /** Per-severity-tier medicine base in the base slot ("TIER=itemId" or "itemId|potion:potion_id" for NBT potions). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TIER_BASES;
    /**
     * Key baseRefunds under cure_generation. Its "baseItemId=refundItemId" format is only
     * described in text, because the list validator checks element type alone.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BASE_REFUNDS;

    /** Performance tuning. */
    public static final ForgeConfigSpec.IntValue     VICINITY_ENTITY_CAP;

    /**
     * Keys jeiIntegration, wailaIntegration and topIntegration under compatibility.
     */
    public static final ForgeConfigSpec.BooleanValue JEI_INTEGRATION;
    public static final ForgeConfigSpec.BooleanValue WAILA_INTEGRATION;
    public static final ForgeConfigSpec.BooleanValue TOP_INTEGRATION;

    /**
     * Extra entity type registry IDs that should be treated as {@code fenmenia:infectable},
     * so they can infect and spread diseases without a datapack. Add modded mob IDs as needed.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_INFECTABLE_ENTITIES;

    /**
     * Entity type registry IDs to EXCLUDE from infection, even if present in the bundled
     * {@code fenmenia:infectable} tag. Lets operators remove a mob (e.g. stop villagers from
     * being infected) without shipping a datapack or editing the jar. Applied AFTER
     * {@link #EXTRA_INFECTABLE_ENTITIES}, so a removal here wins over both the tag and the extras.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> REMOVE_INFECTABLE_ENTITIES;

    /**
     * Config-editable cure ingredient mappings, format "effect_id=item_id".
     * Added ON TOP of the bundled {@code symptom_cures} JSON datapack files (both the
     * in-jar {@code data/fenmenia/symptom_cures/} and the external {@code config/fenmenia/}).
     * Empty by default — no datapack or jar rebuild required.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CURE_CUSTOM_MAPPINGS;
    /**
     * Ingredients to REMOVE from a symptom's pool, format "effect_id=item_id".
     * Lets operators cut an unintended ingredient without shipping a datapack.
     * Removals are applied AFTER JSON loading and additions, so a removal here always wins.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CURE_REMOVE_MAPPINGS;
    /** When true, wearing both Plague Doctor armour pieces grants immunity to every transmission vector. */
    public static final ForgeConfigSpec.BooleanValue PLAGUE_DOCTOR_IMMUNITY;

    static {
        // One builder produces the whole spec. Each push opens a nested TOML section and each pop
        // closes it, so every define lands in whichever section is open at that moment. The pushes
        // and pops below are balanced. A single missing pop would move every later key into the
        // wrong section.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // A comment() right before push becomes the section's own header text rather than
        // attaching to the next key.
        b.comment("Disease generation settings").push("disease_generation");

        AUTO_POPULATE_ON_EMPTY_WORLD = b
                .comment("Auto-generate diseases when the world has zero diseases on first load.",
                         "Triggers for both new worlds AND existing worlds where the mod is first installed.")
                .define("autoPopulateOnEmptyWorld", true);

        // The range 1..100 means auto-population can never be configured to produce zero diseases.
        // A file value outside that range fails the spec's validation when the file is loaded.
        AUTO_POPULATE_COUNT = b
                .comment("Number of diseases to auto-generate on an empty world.")
                .defineInRange("autoPopulateCount", 3, 1, 100);

        PERIODIC_GENERATION = b
                .comment("Periodically spawn a new random disease while the server is running.")
                .define("periodicGeneration", false);

        // An in-game day is 24000 ticks, so the default of 7 days spaces periodic spawns 168000
        // ticks apart.
        PERIODIC_GENERATION_INTERVAL_DAYS = b
                .comment("In-game days between periodic disease spawns (if enabled).")
                .defineInRange("periodicGenerationIntervalDays", 7, 1, 365);

        // This key and chance_of_generating_new_disease use snake_case, while most keys are
        // camelCase. Renaming a key makes Forge treat it as new, so an existing file's value would
        // be replaced by the default.
        GENERATE_NEW_DISEASE = b
                .comment("If true (default), the random-pick transmission vectors (food, environment, mob-spawn, overcrowding)",
                         "can occasionally introduce a BRAND-NEW procedurally generated disease instead of an existing one.",
                         "Most infections still use an existing disease; see chance_of_generating_new_disease.")
                .define("generate_new_disease", true);

        // At the default 0.02, roughly one in 50 qualifying vector events mints a new strain,
        // until the roster reaches maxDiseases.
        CHANCE_OF_GENERATING_NEW_DISEASE = b
                .comment("Probability (0.0–1.0) that such a vector mints a brand-new disease rather than picking an",
                         "existing one. Keep small — every new strain is permanent and grows the world's roster.")
                .defineInRange("chance_of_generating_new_disease", 0.02, 0.0, 1.0);

        // With the defaults, a world auto-populated with 3 diseases can gain at most 5 more
        // through the random vectors. OP commands can push the total past the cap, but the vectors
        // still stop minting once 8 strains exist.
        MAX_DISEASES = b
                .comment("Hard cap on the world's total disease roster. Once this many strains exist, the",
                         "random-pick vectors stop minting brand-new diseases (they keep infecting with existing",
                         "ones). Prevents unbounded strain growth — every new strain requires full re-research.",
                         "OP commands (/disease create|random) are NOT capped.")
                .defineInRange("maxDiseases", 8, 1, 10000);

        // Each vector chance is a separate roll in [0,1], not a share of a single distribution.
        DIST_CHANCE_FOOD = b.comment("Chance a generated disease is given the FOOD (raw-food) transmission vector.")
                .defineInRange("foodVectorChance", 0.60, 0.0, 1.0);
        DIST_CHANCE_AIRBORNE = b.comment("Chance a generated disease is given the AIRBORNE (vicinity) vector. Slightly higher by default so",
                         "airborne — the signature 'contagious' spread — is the most common vector.")
                .defineInRange("airborneVectorChance", 0.75, 0.0, 1.0);
        DIST_CHANCE_CONTACT = b.comment("Chance a generated disease is given the CONTACT (injury) transmission vector.")
                .defineInRange("contactVectorChance", 0.60, 0.0, 1.0);
        DIST_CHANCE_DEATH = b.comment("Chance a generated disease is given the DEATH transmission vector.")
                .defineInRange("deathVectorChance", 0.60, 0.0, 1.0);

        // Opened while disease_generation is still open, so these keys live at
        // disease_generation.properties.*.
        b.comment("Property ranges used when randomly generating a disease (all tick values: 20 ticks = 1 second).")
                .push("properties");

        // The defaults span 1200..12000 ticks, which is 1 to 10 minutes.
        // progression.latencyTickMultiplier scales these further: at 0.5, a 12000-tick latency
        // becomes 6000.
        LATENCY_TICKS_MIN  = b.comment("Min ticks before symptoms begin.").defineInRange("latencyTicksMin",   1200,  20, Integer.MAX_VALUE);
        LATENCY_TICKS_MAX  = b.comment("Max ticks before symptoms begin.").defineInRange("latencyTicksMax",  12000,  20, Integer.MAX_VALUE);
        // The defaults span 2400..24000 ticks, which is 2 to 20 minutes of escalation.
        INCUBATION_TICKS_MIN = b.comment("Min ticks of symptom escalation.").defineInRange("incubationTicksMin", 2400,  20, Integer.MAX_VALUE);
        INCUBATION_TICKS_MAX = b.comment("Max ticks of symptom escalation.").defineInRange("incubationTicksMax", 24000,  20, Integer.MAX_VALUE);
        // Infectivity also sizes the airborne radius as rangeBase + rangeScale × infectivity. At
        // the defaults, 0.5 infectivity gives 2 + 0.5 × 6 = 5 blocks.
        INFECTIVITY_MIN    = b.comment("Min infectivity (0.0–1.0).").defineInRange("infectivityMin", 0.1, 0.0, 1.0);
        INFECTIVITY_MAX    = b.comment("Max infectivity (0.0–1.0).").defineInRange("infectivityMax", 0.9, 0.0, 1.0);
        RESISTANCE_MIN     = b.comment("Min resistance (0.0–1.0).").defineInRange("resistanceMin", 0.1, 0.0, 1.0);
        RESISTANCE_MAX     = b.comment("Max resistance (0.0–1.0).").defineInRange("resistanceMax", 0.8, 0.0, 1.0);
        SYMPTOMS_COUNT_MIN = b.comment("Min number of symptoms per disease.").defineInRange("symptomsCountMin", 1, 1, 4);
        // Both count bounds are limited to 1..4, matching the four ingredient slots of
        // cure_generation.ingredientCount.
        SYMPTOMS_COUNT_MAX = b.comment("Max number of symptoms per disease.").defineInRange("symptomsCountMax", 4, 1, 4);

        // Both pops run here so that the next push starts symptoms as a new top-level section
        // instead of nesting it under disease_generation.
        b.pop(); // properties
        b.pop(); // disease_generation

        b.comment("Symptom settings").push("symptoms");

        // The default pool has 14 entries: four vanilla effects and ten of the mod's own.
        // minecraft:wither is absent, so its weight in symptomWeights and its ORGAN_FAILURE
        // mapping only come into play for randomly generated diseases if it is added here.
        AVAILABLE_EFFECTS = b
                .comment("Mob effect IDs eligible to be randomly assigned as disease symptoms.",
                         "Add any modded effect ID here — no code change or recompile needed.")
                .defineList("availableEffects",
                        List.of(
                                "minecraft:slowness",
                                "minecraft:weakness",
                                "minecraft:mining_fatigue",
                                "minecraft:hunger",
                                "fenmenia:frailty",
                                "fenmenia:slowed_reflexes",
                                "fenmenia:feverish",
                                "fenmenia:coughing_fits",
                                "fenmenia:loss_of_appetite",
                                "fenmenia:chills",
                                "fenmenia:weakened_immunity",
                                "fenmenia:brittle_bones",
                                "fenmenia:insomnia",
                                "fenmenia:queasiness"
                        ),
                        o -> o instanceof String);

        SYMPTOM_AMPLIFIER_CAPS = b
                .comment("Per-effect maximum amplifier, format \"effect_id=maxAmplifier\" (0 = level I).",
                         "Clamps the severity-derived amplifier for specific effects that are far more punishing",
                         "than others at the same level. Vanilla weakness (-4 attack/level) and mining_fatigue",
                         "(x0.3 dig speed/level, compounding) become crippling above level I, so both are capped",
                         "at 0 by default — they stay a nuisance instead of disabling the player. Remove an entry",
                         "to let an effect scale freely with severity; add modded effect IDs as needed.")
                .defineList("amplifierCaps",
                        List.of("minecraft:weakness=0", "minecraft:mining_fatigue=0"),
                        o -> o instanceof String);

        PROGRESSIVE_SYMPTOMS = b
                .comment("If true, symptoms scale in severity: mild during latency edge → moderate mid-incubation → severe when fully active.")
                .define("progressiveSymptoms", true);

        // The range 1..4 matches the four disease stages used by minContagiousStage and the
        // terminal stage 4.
        SYMPTOM_REVEAL_MAX_STAGE = b
                .comment("Stage (1–4) by which ALL of a disease's symptoms have been revealed. Symptoms are spread",
                         "one-per-stage across stages 1..this value. Default 3 = a late-incubation (pre-terminal)",
                         "syringe sample already captures the full symptom list, so research never requires",
                         "babysitting a terminal-stage host. Set 4 for the legacy behaviour.")
                .defineInRange("revealAllByStage", 3, 1, 4);

        // At 100 ticks (5 seconds), every default duration minimum (200, 400, 600 ticks) is longer
        // than the reapplication gap. A reapplied effect is therefore still running when the next
        // pass arrives.
        SYMPTOM_APPLICATION_INTERVAL = b
                .comment("Ticks between symptom effect reapplication. Lower = more aggressive.")
                .defineInRange("applicationIntervalTicks", 100, 1, 6000);

        SYMPTOMS_VISIBLE_TO_PLAYER = b
                .comment("If false (default), symptom effects are hidden from the HUD — players feel the effects but cannot read their names.",
                         "Set to true for a more transparent experience where symptoms appear in the effect list.")
                .define("visibleToPlayer", false);

        // Key symptoms.infectionParticles.
        INFECTION_PARTICLES = b
                .comment("If true (default), infected entities emit faint, sparse poison-style green particles (the ILL effect's",
                         "ambient particles) so players can tell sick from healthy at a glance. Set false to hide them entirely.")
                .define("infectionParticles", true);

        // The stage sub-sections define their keys without comment(), so these entries carry no
        // explanatory text in the file. Amplifiers accept 0..255, and 0 means level I.
        b.push("mild");
        MILD_AMPLIFIER_MIN = b.defineInRange("amplifierMin", 0, 0, 255);
        MILD_AMPLIFIER_MAX = b.defineInRange("amplifierMax", 1, 0, 255);
        MILD_DURATION_MIN  = b.defineInRange("durationTicksMin", 200, 1, Integer.MAX_VALUE);
        MILD_DURATION_MAX  = b.defineInRange("durationTicksMax", 600, 1, Integer.MAX_VALUE);
        b.pop();

        b.push("moderate");
        // Stage ranges overlap by one level. Mild rolls 0..1 (I–II), moderate 1..2 (II–III) and
        // severe 2..3 (III–IV), so adjacent stages can produce the same amplifier.
        MODERATE_AMPLIFIER_MIN = b.defineInRange("amplifierMin", 1, 0, 255);
        MODERATE_AMPLIFIER_MAX = b.defineInRange("amplifierMax", 2, 0, 255);
        MODERATE_DURATION_MIN  = b.defineInRange("durationTicksMin", 400, 1, Integer.MAX_VALUE);
        MODERATE_DURATION_MAX  = b.defineInRange("durationTicksMax", 1000, 1, Integer.MAX_VALUE);
        b.pop();

        b.push("severe");
        // Severe durations of 600..1200 ticks are 30 to 60 seconds per application, against 10 to
        // 30 seconds for mild.
        SEVERE_AMPLIFIER_MIN = b.defineInRange("amplifierMin", 2, 0, 255);
        SEVERE_AMPLIFIER_MAX = b.defineInRange("amplifierMax", 3, 0, 255);
        SEVERE_DURATION_MIN  = b.defineInRange("durationTicksMin", 600, 1, Integer.MAX_VALUE);
        SEVERE_DURATION_MAX  = b.defineInRange("durationTicksMax", 1200, 1, Integer.MAX_VALUE);
        b.pop();

        // Nested inside symptoms, so these keys live at symptoms.custom.*.
        b.comment("Tuning for the mod's own symptom effects (fenmenia:*). All values per amplifier level.")
                .push("custom");

        // The range allows up to 1024 HP per level. Two HP is one heart in vanilla terms.
        FRAILTY_MAX_HEALTH_REDUCTION_PER_LEVEL = b
                .comment("Frailty: max-health reduction in HP per level (2 = one heart).")
                .defineInRange("frailtyHealthPerLevel", 2.0, 0.0, 1024.0);

        // The range caps the fraction at 1.0 per level, which is a full removal.
        SLOWED_REFLEXES_REDUCTION_PER_LEVEL = b
                .comment("Slowed Reflexes: attack-speed reduction fraction per level (0.1 = -10%).")
                .defineInRange("slowedReflexesPerLevel", 0.1, 0.0, 1.0);

        // At the defaults one level adds 0.5 exhaustion every 40 ticks (2 seconds). Vanilla drains
        // one saturation or hunger point per 4.0 exhaustion, so that is one point about every 16
        // seconds.
        FEVERISH_INTERVAL_TICKS = b
                .comment("Feverish: ticks between exhaustion/particle pulses.")
                .defineInRange("feverishIntervalTicks", 40, 1, 12000);

        FEVERISH_EXHAUSTION_PER_INTERVAL = b
                .comment("Feverish: food exhaustion added per pulse per level.")
                .defineInRange("feverishExhaustionPerInterval", 0.5, 0.0, 100.0);

        // 100 ticks puts a fit every 5 seconds while the effect lasts.
        COUGH_INTERVAL_TICKS = b
                .comment("Coughing Fits: ticks between fits.")
                .defineInRange("coughIntervalTicks", 100, 1, 12000);

        COUGH_INTERRUPT_SPRINT = b
                .comment("Coughing Fits: if true, a fit interrupts sprinting.")
                .define("coughInterruptsSprint", true);

        // At 0.5, a meal worth 6 nutrition yields 3. The range stops at 1.0, so this setting can
        // only reduce food value, never raise it.
        APPETITE_NUTRITION_MULTIPLIER = b
                .comment("Loss of Appetite: fraction of food nutrition AND saturation retained per meal while active (0.5 = half).")
                .defineInRange("appetiteNutritionMultiplier", 0.5, 0.0, 1.0);

        // The ceiling is applied each tick, not just at meals. This limits saturation even when
        // food bypasses the per-meal multiplier above.
        APPETITE_MAX_SATURATION = b
                .comment("Loss of Appetite: hard ceiling on the saturation buffer while active (vanilla max is 20). The player's",
                         "saturation is clamped to this each tick so they cannot stockpile a regen buffer no matter how much they eat.",
                         "2.0 = barely any fast-heal cushion. Set to 20.0 to disable the ceiling (per-meal reduction still applies).")
                .defineInRange("appetiteMaxSaturation", 2.0, 0.0, 20.0);

        // At the defaults one level adds 0.2 exhaustion every 80 ticks. Reaching the vanilla 4.0
        // drain threshold takes 20 shivers, about 80 seconds.
        CHILLS_INTERVAL_TICKS = b
                .comment("Chills: ticks between shivers (energy drain + frost particles).")
                .defineInRange("chillsIntervalTicks", 80, 1, 12000);

        CHILLS_EXHAUSTION_PER_INTERVAL = b
                .comment("Chills: food exhaustion added per shiver per level.")
                .defineInRange("chillsExhaustionPerInterval", 0.2, 0.0, 100.0);

        // At 0.5, a 2 HP heal restores 1 HP. The 0..1 range means the effect can never increase
        // healing.
        IMMUNITY_HEAL_MULTIPLIER = b
                .comment("Weakened Immunity: fraction of healing retained while active (0 = cannot heal, 0.5 = half rate). Affects all healing.")
                .defineInRange("immunityHealMultiplier", 0.5, 0.0, 1.0);

        // At 2.0, a fall that would deal 6 damage deals 12. The lower bound of 1.0 keeps this from
        // ever reducing fall damage.
        BRITTLE_BONES_FALL_MULTIPLIER = b
                .comment("Brittle Bones: fall-damage multiplier while active (2 = double).")
                .defineInRange("brittleBonesFallMultiplier", 2.0, 1.0, 64.0);

        // At 0.3, roughly three meals in ten are lost.
        QUEASINESS_VOMIT_CHANCE = b
                .comment("Queasiness: chance per meal that the food is thrown back up, losing its nutrition.")
                .defineInRange("queasinessVomitChance", 0.3, 0.0, 1.0);

        // Closes custom and then symptoms, so severity below starts as a top-level section.
        b.pop(); // custom
        b.pop(); // symptoms

        // ── Severity tier system ──
        b.comment("Severity tier system: rarer = more dangerous. A disease's severity score is",
                  "score = (symptomFactor*symptomSeverity + infectivityFactor*infectivity + resistanceFactor*resistance)",
                  "        / (sum of the three factors), giving a value in [0,1] mapped onto a tier.")
                .push("severity");

        // Key severity.enabled. The name "enabled" also appears in terminal and other sections,
        // but the section path keeps them distinct.
        SEVERITY_ENABLED = b
                .comment("If true, generation rolls a rarity-weighted target tier and steers the disease toward it.",
                         "If false, diseases generate freely (legacy behaviour) but are still classified for display.")
                .define("enabled", true);

        // The default weights sum to 100, so about 60% of targeted rolls aim at MILD and 3% at
        // DEADLY. They are relative values, so doubling all four changes nothing.
        SEVERITY_RARITY_WEIGHTS = b
                .comment("Relative spawn weight per tier — higher = more common. Format \"TIER=weight\".",
                         "These are what make severe diseases rare.")
                .defineList("rarityWeights",
                        List.of("MILD=60", "MODERATE=25", "SEVERE=12", "DEADLY=3"),
                        o -> o instanceof String);

        // Upper bounds are inclusive: a score of exactly 0.25 is MILD and 0.26 is MODERATE.
        // DEADLY's bound of 1.0 covers the top of the range.
        SEVERITY_TIER_THRESHOLDS = b
                .comment("Upper bound (inclusive) of each tier's score band, in [0,1]. Format \"TIER=upperBound\".",
                         "A tier covers (previous tier's bound .. this bound]; the lowest tier starts at 0.")
                .defineList("tierThresholds",
                        List.of("MILD=0.25", "MODERATE=0.5", "SEVERE=0.75", "DEADLY=1.0"),
                        o -> o instanceof String);

        // Worked through the section formula with the defaults: frailty, feverish and chills weigh
        // 2 each, so 6 / 8 gives a symptom severity of 0.75. With infectivity 0.6 and resistance
        // 0.4, the score is 0.5×0.75 + 0.25×0.6 + 0.25×0.4 = 0.625, which falls in SEVERE
        // (0.5..0.75].
        SYMPTOM_SEVERITY_FACTOR = b.comment("Weight of the symptom-classification component in the severity score.")
                .defineInRange("symptomFactor", 0.5, 0.0, 1.0);
        INFECTIVITY_SEVERITY_FACTOR = b.comment("Weight of infectivity in the severity score.")
                .defineInRange("infectivityFactor", 0.25, 0.0, 1.0);
        RESISTANCE_SEVERITY_FACTOR = b.comment("Weight of resistance (cure difficulty) in the severity score.")
                .defineInRange("resistanceFactor", 0.25, 0.0, 1.0);

        // Four weight-2 symptoms sum to 8, and 8 / 8 gives a symptom severity of 1.0, worth 0.5 of
        // the score at the default symptomFactor. The lower bound of 0.1 keeps the divisor away
        // from zero.
        SYMPTOM_WEIGHT_NORMALIZER = b
                .comment("Summed symptom weight is divided by this to normalise into [0,1].",
                         "Roughly the total symptom weight that should read as 'maximally severe'.",
                         "8.0 lets a 4-symptom disease reach a high symptom-severity, so the DEADLY tier",
                         "(and therefore terminal complications) is actually reachable while staying rare",
                         "via [severity] rarityWeights. Raising this back toward 12 makes DEADLY unreachable.")
                .defineInRange("symptomWeightNormalizer", 8.0, 0.1, 1000.0);

        SEVERITY_DEFAULT_HARMFUL = b.comment("Default severity weight for a HARMFUL effect not listed in symptomWeights.")
                .defineInRange("defaultHarmfulWeight", 2.0, 0.0, 100.0);
        SEVERITY_DEFAULT_NEUTRAL = b.comment("Default severity weight for a NEUTRAL effect not listed in symptomWeights.")
                .defineInRange("defaultNeutralWeight", 1.0, 0.0, 100.0);
        SEVERITY_DEFAULT_BENEFICIAL = b.comment("Default severity weight for a BENEFICIAL effect not listed in symptomWeights.")
                .defineInRange("defaultBeneficialWeight", 0.0, 0.0, 100.0);

        // The default list has 15 entries, with wither the heaviest at 5. These weights also
        // decide a disease's "heaviest symptom" for the terminal symptomComplications map.
        SYMPTOM_WEIGHTS = b
                .comment("Per-effect severity weight overrides. Format \"effect_id=weight\".",
                         "Unlisted effects fall back to the category default above — modded effects work with no config.")
                .defineList("symptomWeights",
                        List.of(
                            "minecraft:wither=5",
                            "minecraft:hunger=2",
                            "minecraft:weakness=1",
                            "minecraft:slowness=1",
                            "minecraft:mining_fatigue=1",
                            "fenmenia:frailty=2",
                            "fenmenia:slowed_reflexes=2",
                            "fenmenia:feverish=2",
                            "fenmenia:coughing_fits=1",
                            "fenmenia:loss_of_appetite=2",
                            "fenmenia:chills=2",
                            "fenmenia:weakened_immunity=2",
                            "fenmenia:brittle_bones=2",
                            "fenmenia:insomnia=1",
                            "fenmenia:queasiness=1"
                        ), o -> o instanceof String);

        // At the default, up to 12 candidates are rolled before the closest one is taken. The
        // range stops at 200 to bound generation cost.
        SEVERITY_GENERATION_RETRIES = b
                .comment("Max generation attempts to hit the target tier before falling back to the closest candidate.")
                .defineInRange("generationRetries", 12, 1, 200);

        b.pop();

        // ── Terminal (stage-4) complications ──
        b.comment("Deadly stage-4 complications. ONLY diseases at/above minimumTier ever get one;",
                  "all lesser diseases carry none and can never kill via stage 4.")
                .push("terminal");

        // Key terminal.enabled.
        TERMINAL_ENABLED = b.comment("Master toggle for terminal complications.").define("enabled", true);
        // The field is TERMINAL_LETHAL but the file key is lethalSymptomsEnabled. Search by key
        // when tracing a value from the file.
        TERMINAL_LETHAL = b
                .comment("If true, terminal complications can reduce a host to 0 health and kill.",
                         "If false, they hurt down to nonLethalHealthFloor but never deal the killing blow.")
                .define("lethalSymptomsEnabled", true);
        // The default of 1.0 HP is half a heart. It only takes effect while lethalSymptomsEnabled
        // is false.
        TERMINAL_HEALTH_FLOOR = b
                .comment("When lethalSymptomsEnabled=false, terminal damage stops at this health (HP; 2 = one heart).")
                .defineInRange("nonLethalHealthFloor", 1.0, 0.0, 1024.0);

        // Defined as a free String, so the spec accepts any text. A value other than MILD,
        // MODERATE, SEVERE or DEADLY still passes load-time validation.
        TERMINAL_MINIMUM_TIER = b
                .comment("Lowest severity tier eligible for a terminal complication. \"DEADLY\" = only the most severe.",
                         "One of: MILD, MODERATE, SEVERE, DEADLY.")
                .define("minimumTier", "DEADLY");
        // Also an unvalidated String. Its value is expected to be one of the complication names
        // listed in symptomComplications' comment.
        TERMINAL_DEFAULT_COMPLICATION = b
                .comment("Complication used when a qualifying disease's heaviest symptom has no mapping.")
                .define("defaultComplication", "ORGAN_FAILURE");
        // Example with the default weights: a disease with hunger (weight 2) and slowness (weight
        // 1) has hunger as its heaviest symptom, so it maps to WASTING rather than
        // PULMONARY_FAILURE.
        TERMINAL_SYMPTOM_MAP = b
                .comment("Maps a symptom effect to a terminal complication (heaviest symptom decides). Format \"effect_id=COMPLICATION\".",
                         "Complications: ORGAN_FAILURE, CARDIAC_ARREST, WASTING, PULMONARY_FAILURE, TERMINAL_SHEDDING.")
                .defineList("symptomComplications",
                        List.of(
                            "minecraft:wither=ORGAN_FAILURE",
                            "minecraft:weakness=CARDIAC_ARREST",
                            "minecraft:hunger=WASTING",
                            "minecraft:slowness=PULMONARY_FAILURE",
                            "fenmenia:feverish=TERMINAL_SHEDDING",
                            "fenmenia:frailty=CARDIAC_ARREST",
                            "fenmenia:chills=PULMONARY_FAILURE"
                        ), o -> o instanceof String);
        // 100 ticks is one check every 5 seconds, or 12 checks per minute. The floor of 20 ticks
        // bounds how often hosts are checked.
        TERMINAL_CHECK_INTERVAL = b
                .comment("Ticks between terminal-complication checks per host (staggered by entity ID).")
                .defineInRange("checkIntervalTicks", 100, 20, 12000);

        // Example: after 3 minutes at stage 4, each check deals 1.0 + 3 × 1.0 = 4 damage. At one
        // check per 5 seconds, that is 48 damage per minute.
        b.push("organ_failure");
        ORGAN_FAILURE_BASE_DAMAGE = b.comment("Damage per check when terminal begins.").defineInRange("baseDamage", 1.0, 0.0, 1024.0);
        ORGAN_FAILURE_RAMP_PER_MINUTE = b.comment("Extra damage per check added for each minute spent at stage 4.").defineInRange("rampPerMinute", 1.0, 0.0, 1024.0);
        b.pop();
        b.push("cardiac_arrest");
        // At 0.05 per check, a spike is expected after about 20 checks, which is 100 seconds at
        // the default interval.
        CARDIAC_ARREST_CHANCE = b.comment("Chance per check of a sudden spike (0.0–1.0).").defineInRange("chance", 0.05, 0.0, 1.0);
        CARDIAC_ARREST_DAMAGE = b.comment("Damage of the spike (large = effectively lethal).").defineInRange("damage", 1000.0, 0.0, 1_000_000_000.0);
        b.pop();
        b.push("wasting");
        // At 2 HP per minute with a 16 HP cap, the reduction stops growing after 8 minutes at
        // stage 4.
        WASTING_HP_LOSS_PER_MINUTE = b.comment("Max-health reduction (HP) added per minute spent at stage 4.").defineInRange("maxHpLossPerMinute", 2.0, 0.0, 1024.0);
        WASTING_MAX_HP_LOSS = b.comment("Cap on total max-health reduction (HP).").defineInRange("maxHpLossCap", 16.0, 0.0, 1024.0);
        b.pop();
        b.push("pulmonary_failure");
        // With the default 100-tick interval, 2.0 damage per check adds up to 24 HP per minute.
        PULMONARY_FAILURE_DAMAGE = b.comment("Suffocation damage per check.").defineInRange("damage", 2.0, 0.0, 1024.0);
        b.pop();
        b.push("terminal_shedding");
        // Every infectable entity within 4 blocks gets its own 0.25 roll on each check, so two
        // bystanders are rolled independently.
        TERMINAL_SHEDDING_RANGE = b.comment("Radius (blocks) the pathogen sheds to nearby infectable entities.").defineInRange("range", 4.0, 0.0, 64.0);
        TERMINAL_SHEDDING_CHANCE = b.comment("Per-candidate infection chance per check (0.0–1.0).").defineInRange("chance", 0.25, 0.0, 1.0);
        b.pop();

        b.pop(); // terminal

        // Opens transmission. food, vicinity, injury, death, spawn_infection, environment and
        // clutter each push and pop inside it.
        b.comment("Transmission vector settings").push("transmission");

        b.push("food");
        FOOD_ENABLED    = b.define("enabled", true);
        // At 0.08, roughly one raw item in 12.5 infects.
        FOOD_BASE_CHANCE = b.comment("Base infection chance per raw food item eaten (0.0–1.0).")
                .defineInRange("baseInfectionChance", 0.08, 0.0, 1.0);
        // defineListAllowEmpty is used so that an empty list, the default here, is accepted as
        // valid.
        EXTRA_RAW_FOOD_ITEMS = b
                .comment("Additional item IDs treated as raw food for transmission (e.g. \"farmersdelight:chicken_cuts\"). Extends the fenmenia:raw_food tag without a datapack.")
                .defineListAllowEmpty("extraRawFoodItems", List.of(),
                        o -> o instanceof String);
        b.pop();

        b.push("vicinity");
        VICINITY_ENABLED        = b.define("enabled", true);
        VICINITY_RANGE_BASE     = b.comment("Minimum check radius in blocks.").defineInRange("rangeBase", 2.0, 0.5, 64.0);
        VICINITY_RANGE_SCALE    = b.comment("Added to base range scaled by disease infectivity. Max range = base + scale.")
                .defineInRange("rangeScale", 6.0, 0.0, 64.0);
        // 100 ticks is one check every 5 seconds per player. The range allows from once a second
        // (20 ticks) up to once an hour (72000 ticks).
        VICINITY_CHECK_INTERVAL = b.comment("Ticks between checks per player. Staggered by player ID to spread server load.")
                .defineInRange("checkIntervalTicks", 100, 20, 72000);
        // At 0.05 per 5-second check, a player who stays in range is rolled 12 times a minute.
        VICINITY_BASE_CHANCE    = b.comment("Base infection chance per vicinity check (0.0–1.0).")
                .defineInRange("baseInfectionChance", 0.05, 0.0, 1.0);
        VICINITY_INFECT_MOBS    = b.comment("If true, mobs in the infectable tag can also be infected by vicinity spread.")
                .define("infectMobs", true);
        // This has no effect unless infectMobs above is also true.
        VICINITY_MOB_TO_MOB     = b
                .comment("If true (default), contagious airborne MOBS also spread to nearby mobs (driven off the mob tick, not",
                         "just the player tick). Requires infectMobs=true. Cost scales with the number of contagious",
                         "(infected, past minContagiousStage, airborne) mobs, not total mobs; mobToMobIntervalTicks bounds the worst case.")
                .define("mobToMob", true);
        // 400 ticks is a check every 20 seconds per contagious mob, a quarter of the player check
        // rate.
        VICINITY_MOB_INTERVAL   = b
                .comment("Ticks between mob→mob spread checks per infectious mob (staggered by entity ID). Higher = cheaper.",
                         "Only used when mobToMob=true.").defineInRange("mobToMobIntervalTicks", 400, 20, 72000);
        // Example: a base chance of 0.05 becomes 0.05 × 0.35 = 0.0175 for mob-to-mob spread only.
        VICINITY_MOB_CHANCE_MULT = b
                .comment("Multiplier on the infection chance for MOB→MOB airborne spread only (0.0–1.0).",
                         "Player-involved spread (player→mob, mob→player) is unaffected. Lower = mob epidemics burn slower.")
                .defineInRange("mobToMobChanceMultiplier", 0.35, 0.0, 1.0);
        VICINITY_IGNORE_PASSENGERS = b
                .comment("If true (default), MOBS riding a vehicle (boat, minecart, another entity) neither spread nor",
                         "catch airborne infection — animals being ferried are safe in transport. Players are unaffected.")
                .define("ignorePassengers", true);
        // Key transmission.vicinity.minContagiousStage. It is independent of the injury key with
        // the same name.
        VICINITY_MIN_CONTAGIOUS_STAGE = b
                .comment("Minimum disease stage (1–4) at which a carrier spreads airborne. Default 2 = contagious from",
                         "stage 2 onward (past latency). Set to 4 for the legacy 'only when fully symptomatic' behaviour, or 1",
                         "to make even latent carriers contagious.")
                .defineInRange("minContagiousStage", 2, 1, 4);
        VICINITY_REQUIRE_AIR_CONNECTION = b
                .comment("If true (default), airborne spread requires the carrier and target to share the same AIR — the",
                         "carrier must not be fully sealed off by solid blocks. A single pillar or a partial wall between",
                         "them does NOT block it (air still routes around); only genuine sealed separation (no open-block",
                         "path within the search region) does. Applies to every airborne path: player->entity, mob->player,",
                         "mob->mob, and terminal shedding. Cheap in the open (a clear eye-line short-circuits with no flood",
                         "fill); the bounded flood fill runs only when the direct line is obstructed. Set false for the",
                         "legacy behaviour (airborne passes through walls).")
                .define("requireAirConnection", true);
        // Each extra block of margin pads every side of the search box, so the explored volume
        // grows faster than the margin itself.
        VICINITY_AIR_MARGIN = b
                .comment("Blocks of padding around the box between carrier and target that the air-connection flood fill may",
                         "explore. Higher = air can be traced around larger obstructions (e.g. long detours), at more cost.")
                .defineInRange("airConnectionMargin", 2, 0, 16);
        // The lower bound of 16 keeps the fill from being disabled outright.
        VICINITY_AIR_MAX_NODES = b
                .comment("Hard cap on blocks visited by the air-connection flood fill per check. The fill is ALREADY confined",
                         "to the box between carrier and target (see airConnectionMargin), so this is a safety ceiling — keep it",
                         "ABOVE that region's volume so the fill fully resolves. If the cap is hit MID-region the fill aborts and",
                         "reports CONNECTED, which would let a sealed target be infected; the default 2048 comfortably covers the",
                         "default airborne range (region <= ~900 blocks). Raise it if you raise rangeBase/rangeScale a lot. If the",
                         "cap is genuinely hit (misconfigured huge range) the check errs toward connected rather than over-blocking.")
                .defineInRange("airConnectionMaxNodes", 2048, 16, 32768);
        b.pop();

        b.push("injury");
        INJURY_ENABLED          = b.define("enabled", true);
        // Sources are searched within 5 blocks of the victim. The range caps this at 64.
        INJURY_RANGE            = b.comment("Radius around the victim to search for infected source entities (blocks).")
                .defineInRange("range", 5.0, 0.5, 64.0);
        INJURY_BASE_CHANCE      = b.comment("Base infection chance per injury event (0.0–1.0).")
                .defineInRange("baseInfectionChance", 0.10, 0.0, 1.0);
        // The default of 1.0 damage is half a heart. Hits below this are not rolled at all.
        INJURY_MIN_DAMAGE       = b.comment("Minimum damage amount before an infection check is rolled. Prevents spam from tiny hits.")
                .defineInRange("minimumDamageThreshold", 1.0, 0.0, 1000.0);
        // With the default false, any infected entity within range counts as a possible source.
        INJURY_REQUIRE_ATTACKER_INFECTED = b
                .comment("If true, only the direct attacker can spread disease. If false, any nearby infected entity counts.")
                .define("requireAttackerInfected", false);
        // Key transmission.injury.minContagiousStage, separate from the vicinity key of the same
        // name.
        INJURY_MIN_CONTAGIOUS_STAGE = b
                .comment("Minimum disease stage (1–4) a carrier must have reached to spread via injury. Default 2 = contagious",
                         "past latency, matching the vicinity vector. (Formerly the carrier had to be at terminal stage 4,",
                         "which made contact transmission almost never fire.)")
                .defineInRange("minContagiousStage", 2, 1, 4);
        b.pop();

        b.push("death");
        DEATH_ENABLED      = b.define("enabled", true);
        // Defaults give an 8-block radius with a 0.15 roll for each entity inside it.
        DEATH_RANGE        = b.comment("Radius of AoE infection spread on infected entity death (blocks).")
                .defineInRange("range", 8.0, 0.5, 64.0);
        DEATH_BASE_CHANCE  = b.comment("Base infection chance per entity in death AoE (0.0–1.0).")
                .defineInRange("baseInfectionChance", 0.15, 0.0, 1.0);
        b.pop();

        b.push("spawn_infection");
        SPAWN_INFECTION_ENABLED = b.comment("If true, eligible mobs have a small chance to spawn already infected and symptomatic.")
                .define("enabled", true);
        // At 0.03, about 3 in 100 eligible natural spawns start infected.
        SPAWN_INFECTION_CHANCE  = b.comment("Chance per eligible natural mob spawn to start infected (0.0–1.0).")
                .defineInRange("chance", 0.03, 0.0, 1.0);
        b.pop();

        b.push("environment");
        ENV_ENABLED        = b.comment("If true, players can contract diseases from prolonged water or rain exposure.")
                .define("enabled", true);
        // The default is 0.0005 per 1200-tick (one-minute) window in water.
        ENV_WATER_CHANCE   = b.comment("Infection chance per check window while in water (0.0–1.0).")
                .defineInRange("waterChance", 0.0005, 0.0, 1.0);
        ENV_CHECK_INTERVAL = b.comment("Ticks between environmental exposure checks per player.")
                .defineInRange("checkIntervalTicks", 1200, 20, 72000);
        // Example: 0.0005 × 3 = 0.0015 per window in rain. The lower bound of 1.0 means rain can
        // never be safer than water.
        ENV_RAIN_MULTIPLIER = b.comment("Multiplier applied to waterChance when standing in rain (not submerged).")
                .defineInRange("rainMultiplier", 3.0, 1.0, 20.0);
        b.pop();

        b.push("clutter");
        CLUTTER_ENABLED          = b.comment("Overcrowding vector: when many infectable mobs pack into a small area, a disease can",
                         "spontaneously emerge in one of them (no existing carrier needed). Default on.")
                .define("enabled", true);
        // A count of 9 includes the scanning mob itself, so 8 neighbours plus the scanner is
        // enough.
        CLUTTER_THRESHOLD        = b.comment("Minimum number of infectable mobs in the detection box to count as 'crowded' (incl. the scanner).",
                         "Independent of [performance] vicinityEntityCap (that cap only bounds the victim scan, not this threshold).")
                .defineInRange("threshold", 9, 2, 256);
        // The default half-extents of 1.5 horizontal and 1.0 vertical give a 3 × 2 × 3 block box.
        CLUTTER_RANGE_HORIZONTAL = b.comment("Half-extent of the detection box on X/Z (blocks). 1.5 ≈ a 3×3 footprint.")
                .defineInRange("rangeHorizontal", 1.5, 0.5, 16.0);
        CLUTTER_RANGE_VERTICAL   = b.comment("Half-extent of the detection box on Y (blocks). Keep small so it measures floor crowding, not vertical stacking.")
                .defineInRange("rangeVertical", 1.0, 0.5, 16.0);
        // One roll per cluster per check, not per member, so a larger crowd does not raise the
        // odds of an outbreak.
        CLUTTER_CHANCE           = b.comment("Chance per crowded cluster per check that one member becomes infected (0.0–1.0). Rolled once per cluster.")
                .defineInRange("chance", 0.05, 0.0, 1.0);
        // 200 ticks is a check every 10 seconds per mob.
        CLUTTER_CHECK_INTERVAL   = b.comment("Ticks between clutter checks per mob (staggered by entity id). Higher = cheaper.")
                .defineInRange("checkIntervalTicks", 200, 20, 72000);
        CLUTTER_IGNORE_PASSENGERS = b
                .comment("If true (default), entities riding a vehicle (boat, minecart) do not count toward crowding and",
                         "cannot be the outbreak victim — packed transport is not overcrowding.")
                .define("ignorePassengers", true);
        b.pop();

        b.pop(); // transmission

        // Opens progression, a top-level section again after transmission was closed.
        b.comment("Disease progression settings").push("progression");
        // The range allows 0.0, which removes latency entirely. 2.0 turns a 6000-tick latency into
        // 12000.
        LATENCY_TICK_MULTIPLIER    = b.comment("Multiplies all disease latency values. 0.5 = faster, 2.0 = slower.")
                .defineInRange("latencyTickMultiplier", 1.0, 0.0, 100.0);
        INCUBATION_TICK_MULTIPLIER = b.comment("Multiplies all disease incubation values.")
                .defineInRange("incubationTickMultiplier", 1.0, 0.0, 100.0);
        // The default of 20 ticks is once per second. The maximum of 200 is every 10 seconds.
        PROGRESSION_CHECK_INTERVAL = b.comment("Ticks between disease progression updates per player. Staggered by player ID.")
                .defineInRange("progressionCheckInterval", 20, 1, 200);
        DEATH_RESETS_TO_STAGE1 = b
                .comment("If true (default), a player who dies KEEPS their disease but it is knocked back to stage 1 on respawn (a partial relief, not a cure).",
                         "If false, the disease is fully preserved at its current stage across death.")
                .define("deathResetsToStage1", true);
        // Example: a disease with 1200 latency and 2400 incubation gets an ILL duration of 1200 +
        // 2400 + 72000 = 75600 ticks. The 72000-tick buffer alone is one hour.
        ILL_EFFECT_BUFFER_TICKS = b
                .comment("Extra ticks appended to the ILL effect duration beyond latency + incubation, as a safety buffer.")
                .defineInRange("illEffectBufferTicks", 72000, 0, Integer.MAX_VALUE);
        NATURAL_RECOVERY_ENABLED = b
                .comment("If true (default), an infection can eventually be shaken off on its own: once an entity has been",
                         "infected for naturalRecoveryDelayTicks, every naturalRecoveryCheckIntervalTicks it rolls",
                         "naturalRecoveryChance to dispel the disease outright. Applies to players and mobs alike.")
                .define("naturalRecoveryEnabled", true);
        // The lower bound of 0 lets recovery rolls start as soon as an entity is infected.
        NATURAL_RECOVERY_DELAY_TICKS = b
                .comment("Ticks an infection must have lasted before natural recovery rolls begin. Default 144000 = 2 real-time hours.")
                .defineInRange("naturalRecoveryDelayTicks", 144000, 0, Integer.MAX_VALUE);
        NATURAL_RECOVERY_CHANCE = b
                .comment("Chance per check (once the delay has passed) that the disease is dispelled. Default 0.05 with a",
                         "1200-tick interval = on average ~20 extra minutes of illness after the delay.")
                .defineInRange("naturalRecoveryChance", 0.05, 0.0, 1.0);
        NATURAL_RECOVERY_CHECK_INTERVAL = b
                .comment("Ticks between natural recovery rolls.")
                .defineInRange("naturalRecoveryCheckIntervalTicks", 1200, 1, Integer.MAX_VALUE);
        MOB_NATURAL_RECOVERY_DELAY_TICKS = b
                .comment("Natural-recovery delay for MOBS (players use naturalRecoveryDelayTicks). Default 18000 = 15 min:",
                         "untreated farm outbreaks burn out on their own instead of turning pens into permanent reservoirs.")
                .defineInRange("mobNaturalRecoveryDelayTicks", 18000, 0, Integer.MAX_VALUE);
        // At 0.15 per 1200-tick check, about 6.7 checks are expected, which is roughly 8000 ticks
        // after the delay.
        MOB_NATURAL_RECOVERY_CHANCE = b
                .comment("Natural-recovery chance per check for MOBS once their delay has passed (players use naturalRecoveryChance).",
                         "Default 0.15 with the 1200-tick interval ≈ ~7 extra minutes of illness after the delay.")
                .defineInRange("mobNaturalRecoveryChance", 0.15, 0.0, 1.0);
        b.pop();

        b.comment("Addiction and withdrawal settings").push("addiction");
        // Key addiction.enabled. It is defined without comment(), so it gets no explanatory line
        // in the file.
        ADDICTION_ENABLED                 = b.define("enabled", true);
        WITHDRAWAL_EFFECT = b
                .comment("Mob effect applied for the withdrawal duration (the 'cold turkey' symptom). Default minecraft:wither",
                         "is survivable with food/regen, unlike the old raw damage. Set to any effect id, or empty to apply none.")
                .define("withdrawalEffect", "minecraft:wither");
        // The range is 0..255, and 0 means level I.
        WITHDRAWAL_EFFECT_AMPLIFIER = b
                .comment("Amplifier of the withdrawal effect (0 = level I). Kept flat across stages so it stays survivable;",
                         "stage scales the withdrawal DURATION and the nausea gate instead.")
                .defineInRange("withdrawalEffectAmplifier", 0, 0, 255);
        // With the defaults, an addiction level of 0.5 is stage 2 and 0.67 or above is stage 3.
        ADDICTION_STAGE_THRESHOLDS = b
                .comment("Ascending addictionLevel boundaries (0.0–1.0) that split addiction into stages.",
                         "With the default [0.34, 0.67]: stage 1 below 0.34, stage 2 in [0.34,0.67), stage 3 at/above 0.67.",
                         "Stage drives the ADDICTED amplifier (I/II/III), the withdrawal duration, and the nausea gate.")
                .defineListAllowEmpty("stageThresholds", List.of("0.34", "0.67"), o -> o instanceof String);
        WITHDRAWAL_DURATION_BASE = b
                .comment("Withdrawal duration in ticks at stage 1 when the ADDICTED effect expires.")
                .defineInRange("withdrawalDurationBaseTicks", 200, 1, Integer.MAX_VALUE);
        // Example: a stage-3 withdrawal lasts 200 + 2 × 200 = 600 ticks, which is 30 seconds.
        WITHDRAWAL_DURATION_PER_STAGE = b
                .comment("Extra withdrawal ticks added per addiction stage above 1.")
                .defineInRange("withdrawalDurationPerStageTicks", 200, 0, Integer.MAX_VALUE);
        // The default of 3 adds nausea only at stage 3. 0 turns it off, as the key's comment says.
        WITHDRAWAL_NAUSEA_MIN_STAGE = b
                .comment("Minimum addiction stage at which withdrawal also inflicts Nausea for its duration. 0 = never.")
                .defineInRange("withdrawalNauseaMinStage", 3, 0, 64);
        // The range stops at 1.0, so tolerance can lower herb effectiveness but never raise it.
        ADDICTION_TOLERANCE_FACTOR = b
                .comment("Tolerance: how much a full (1.0) addiction level reduces Medical Herb effectiveness (cure chance + suppression).",
                         "0.5 = a fully-addicted player's herbs are 50% as effective. 0.0 disables tolerance. The Medicine Table cure is unaffected (the escape valve).")
                .defineInRange("toleranceFactor", 0.5, 0.0, 1.0);
        ADDICTION_ABSTINENCE_DECAY_INTERVAL = b
                .comment("Ticks between passive addiction-level decay checks while clean (not ADDICTED and not in withdrawal).")
                .defineInRange("abstinenceDecayIntervalTicks", 200, 1, 12000);
        // Example: from a level of 1.0, losing 0.02 every 200 ticks reaches 0 after 50 checks,
        // which is 10000 ticks or about 8.3 minutes clean.
        ADDICTION_ABSTINENCE_DECAY_AMOUNT = b
                .comment("Addiction level removed per decay check while abstaining. Reaching 0 fully resets addiction (quit).")
                .defineInRange("abstinenceDecayAmount", 0.02, 0.0, 1.0);
        // At 0.25, one completed withdrawal removes as much addiction as 12.5 passive decay
        // checks.
        ADDICTION_RECOVERY_PER_WITHDRAWAL = b
                .comment("Addiction level removed once for surviving a full withdrawal (going cold turkey is progress toward quitting).")
                .defineInRange("recoveryPerWithdrawal", 0.25, 0.0, 1.0);
        b.pop();

        // Opens cure. addictionChanceMultiplier, immunityDurationTicks and the symptom-clearing
        // keys sit directly in it, and tonic and herbs nest inside it.
        b.comment("Cure item behaviour").push("cure");
        // Example: at 2.0, a tonic's 0.30 addictiveness becomes a 0.60 chance per use.
        ADDICTION_CHANCE_MULTIPLIER = b.comment("Multiplier applied to all addiction chance rolls.")
                .defineInRange("addictionChanceMultiplier", 1.0, 0.0, 100.0);
        CURE_IMMUNITY_TICKS = b
                .comment("Ticks of full infection immunity granted whenever an entity is cured (tonic, herbs, Medicine Table,",
                         "mob cures, natural recovery). Blocks every transmission vector except deliberate syringe injection",
                         "and /disease infect. Default 6000 = 5 minutes; 0 disables. Without this, a freshly-cured player",
                         "standing near their own infected livestock is re-infected within seconds.")
                .defineInRange("immunityDurationTicks", 6000, 0, Integer.MAX_VALUE);
        MILK_HONEY_CURES_SYMPTOMS = b
                .comment("If false (default), items in symptomClearingItems cannot remove disease symptom effects.")
                .define("milkHoneyCuresSymptoms", false);
        // defineListAllowEmpty lets an operator clear this list entirely. The two default entries
        // are the items it names.
        SYMPTOM_CLEARING_ITEMS = b
                .comment("Item IDs whose consumption is blocked from removing disease symptom effects when milkHoneyCuresSymptoms=false.",
                         "Add any item that would normally cure all effects (milk buckets, antidotes from other mods, etc.)."  )
                .defineListAllowEmpty("symptomClearingItems",
                        List.of("minecraft:milk_bucket", "minecraft:honey_bottle"),
                        o -> o instanceof String);

        // Nested in cure, so these keys live at cure.tonic.*.
        b.push("tonic");
        TONIC_ADDICTIVENESS   = b.comment("Base chance per use that drinking a Tonic triggers addiction (0.0–1.0).")
                .defineInRange("addictiveness", 0.30, 0.0, 1.0);
        // 32 ticks matches the vanilla drinking time for potions.
        TONIC_USE_DURATION    = b.comment("Ticks the player must hold right-click to drink a tonic.")
                .defineInRange("useDurationTicks", 32, 1, 200);
        ADDICTION_DURATION_PER_USE = b.comment("Ticks added to the ADDICTED effect each time addiction is triggered.")
                .defineInRange("addictionDurationPerUseTicks", 600, 1, Integer.MAX_VALUE);
        // Example with the default thresholds, ignoring decay: three addictive uses reach 0.45
        // (stage 2) and five reach 0.75 (stage 3).
        ADDICTION_LEVEL_PER_USE = b.comment("Amount added to the player's internal addiction level per addictive tonic use (0.0–1.0).")
                .defineInRange("addictionLevelPerUse", 0.15, 0.0, 1.0);
        TONIC_DUPLICATION_ENABLED = b
                .comment("Allow duplicating a labelled tonic at the Medicine Table: place the tonic in the bottle slot",
                         "plus its disease's tier base in the base slot (ingredient slots empty) to craft duplicationOutputCount copies.")
                .define("duplicationEnabled", true);
        // The range 1..64 lets an output of 1 return just the original tonic.
        TONIC_DUPLICATION_OUTPUT = b
                .comment("Total tonics returned by a duplication craft (3 = the original plus two copies).")
                .defineInRange("duplicationOutputCount", 3, 1, 64);
        b.pop();

        // Nested in cure, so these keys live at cure.herbs.*.
        b.push("herbs");
        HERBS_FALLBACK_SUPPRESSION = b.comment("Herbs suppress/soothe active symptoms for a duration. No cure effect.")
                .define("suppressionEnabled", true);
        HERB_USE_DURATION = b.comment("Ticks the player must hold right-click to consume herbs.")
                .defineInRange("useDurationTicks", 32, 1, 200);
        // The defaults of 400, 800 and 1600 ticks are 20, 40 and 80 seconds, each tier doubling
        // the last.
        HERB_WEAK_SUPPRESS_DURATION      = b.comment("Ticks of symptom suppression from Weak Medical Herbs.")
                .defineInRange("weakSuppressDurationTicks", 400, 1, Integer.MAX_VALUE);
        HERB_STANDARD_SUPPRESS_DURATION  = b.comment("Ticks of suppression from Standard Medical Herbs.")
                .defineInRange("standardSuppressDurationTicks", 800, 1, Integer.MAX_VALUE);
        HERB_STRONG_SUPPRESS_DURATION    = b.comment("Ticks of suppression from Strong Medical Herbs.")
                .defineInRange("strongSuppressDurationTicks", 1600, 1, Integer.MAX_VALUE);
        HERB_STRONG_REDUCES_SEVERITY     = b
                .comment("If true, Strong Medical Herbs also reduce active symptoms to MILD severity while suppressed.")
                .define("strongReducesSeverity", true);
        // A disease at exactly 0.20 resistance is already outside the Weak herb's reach, because
        // the comparison is strictly below.
        HERB_WEAK_MAX_RESISTANCE = b
                .comment("Weak herbs only work on diseases with resistance strictly below this value (0.0–1.0). Default 0.20 = 20%.",
                         "Also the graded-falloff zero-point: effect fades to zero as resistance approaches this cap.")
                .defineInRange("weakMaxResistance", 0.20, 0.0, 1.0);
        HERB_STANDARD_MAX_RESISTANCE = b
                .comment("Standard herbs only work on diseases with resistance strictly below this value. Default 0.30 = 30%.")
                .defineInRange("standardMaxResistance", 0.30, 0.0, 1.0);
        HERB_STRONG_MAX_RESISTANCE = b
                .comment("Strong herbs only work on diseases with resistance strictly below this value. Default 0.50 = 50%.")
                .defineInRange("strongMaxResistance", 0.50, 0.0, 1.0);
        // These chances are scaled further by resistance falloff, the severity multiplier and
        // addiction tolerance before any roll, so the values here are ceilings for an ideal
        // target.
        HERB_WEAK_CURE_CHANCE = b
                .comment("Base chance (0.0–1.0) a Weak herb CURES an eligible disease, before resistance/severity scaling. Default 0.15.")
                .defineInRange("weakCureChance", 0.15, 0.0, 1.0);
        HERB_STANDARD_CURE_CHANCE = b
                .comment("Base cure chance for Standard herbs, before scaling. Default 0.30.")
                .defineInRange("standardCureChance", 0.30, 0.0, 1.0);
        HERB_STRONG_CURE_CHANCE = b
                .comment("Base cure chance for Strong herbs, before scaling. Default 0.50.")
                .defineInRange("strongCureChance", 0.50, 0.0, 1.0);
        // This bypasses the cure-chance roll but not the resistance cap. A Weak herb still cannot
        // cure a mob whose disease has 0.20 resistance or more.
        HERB_MOB_CURE_ENABLED = b
                .comment("Allow administering herbs to an infected mob (right-click): cures it INSTANTLY (no chance roll).",
                         "The per-tier maxResistance eligibility cap still applies. The herb is consumed either way.")
                .define("mobCureEnabled", true);
        // Example: a SEVERE disease at the default 0.65 turns a Strong herb's 1600-tick
        // suppression into 1040 ticks, before any other scaling.
        HERB_SEVERITY_MULTIPLIERS = b
                .comment("Per-severity-tier herb effectiveness multiplier. Format \"TIER=mult\". Herbs are less effective on more",
                         "severe diseases. Multiplies BOTH cure chance and suppression duration. Tiers: MILD, MODERATE, SEVERE, DEADLY.")
                .defineList("severityMultipliers",
                        List.of("MILD=1.0", "MODERATE=0.85", "SEVERE=0.65", "DEADLY=0.45"),
                        o -> o instanceof String);
        // Example: a Strong herb (cap 0.50) on a disease with 0.25 resistance gives 1 − 0.25 /
        // 0.50 = 0.5. The exponent turns that into 0.5 at 1.0 and 0.25 at 2.0.
        HERB_RESISTANCE_FALLOFF_EXPONENT = b
                .comment("Shapes the resistance falloff curve. 1.0 = linear; >1 punishes resistance harder (effect drops faster",
                         "near the cap); <1 = gentler. Applied to (1 - resistance/maxResistance).")
                .defineInRange("resistanceFalloffExponent", 1.0, 0.05, 20.0);
        // Only eligible herbs benefit from this floor. A disease at or above the herb's resistance
        // cap still gets no effect.
        HERB_MIN_EFFECT_FRACTION = b
                .comment("Floor on the combined effect multiplier so an ELIGIBLE herb is never useless. 0.2 = an eligible herb",
                         "always delivers at least 20% of its base cure chance and suppression duration. 0.0 = no floor.")
                .defineInRange("minEffectFraction", 0.2, 0.0, 1.0);
        b.pop(); // herbs
        b.pop(); // cure

        // Opens cure_generation as a top-level section, after both herbs and cure have been
        // popped.
        b.comment("Procedural cure recipe generation").push("cure_generation");
        BOTTLE_ITEM         = b.comment("Item ID of the required base ingredient in every cure recipe.")
                .define("bottleItem", "minecraft:glass_bottle");
        DISCOVERY_BOOK_ITEM = b.comment("Item ID of the empty book consumed by the Discovery Table to produce a Knowledge Journal.")
                .define("discoveryBookItem", "minecraft:book");
        // Uses defineList, not defineListAllowEmpty, so this list is expected to keep at least one
        // entry.
        FALLBACK_INGREDIENTS = b.comment("Items drawn from when a symptom has no configured cure pool.",
                        "Add any modded item ID here.")
                .defineList("fallbackIngredients",
                        List.of("minecraft:apple",
                                "fenmenia:weak_herbs",
                                "fenmenia:standard_herbs",
                                "fenmenia:strong_herbs"),
                        o -> o instanceof String);
        // Example: a 3-symptom disease with ingredientsPerSymptom 2 would need 6 ingredients,
        // which is clamped to 4. The range caps this key at the table's four slots.
        CURE_INGREDIENT_COUNT = b
                .comment("MAXIMUM symptom ingredient slots on the Medicine Table (the physical cap; besides bottle + tier base).",
                         "A recipe's actual length = the disease's symptom count x ingredientsPerSymptom, CLAMPED to this cap.",
                         "The Medicine Table now accepts a variable number of ingredients: a 2-symptom disease is cured with",
                         "2 ingredients, a 3-symptom with 3, etc. Keep this >= symptomsCountMax x ingredientsPerSymptom so no",
                         "recipe is truncated (default 4x1 = 4 = the table's physical slot count).")
                .defineInRange("ingredientCount", 4, 1, 4);
        // At the default of 1, a 2-symptom disease needs 2 ingredients. At 2, it needs 4.
        INGREDIENTS_PER_SYMPTOM = b
                .comment("How many distinct cure ingredients each symptom contributes to a recipe (default 1 = one",
                         "ingredient per symptom, so recipe length equals the symptom count). Recipe length is",
                         "symptomCount x this, clamped to ingredientCount. Raising it deepens each symptom's share",
                         "(requires that symptom's pool to hold that many distinct items).")
                .defineInRange("ingredientsPerSymptom", 1, 1, 4);
        // Example: MILD accepts either a water potion or a water bucket, and the potion, as the
        // first spec, is the one shown on the journal. Only the string type of each entry is
        // checked here.
        TIER_BASES = b
                .comment("Per-severity-tier 'medicine base' required in the base slot of every cure.",
                         "Format \"TIER=spec[,spec...]\", where spec is an item id, or \"item_id|potion:potion_id\" for an",
                         "NBT potion. List several comma-separated specs to accept more than one form for a tier — e.g.",
                         "both a water bottle and a water bucket. The FIRST spec is the primary shown on the journal/UI.",
                         "Tiers: MILD, MODERATE, SEVERE, DEADLY. Absent-mod bases are ignored (registry-filtered).",
                         "The container is refunded on craft (bucket -> bucket, potion/*_bottle -> glass bottle).")
                .defineList("tierBases",
                        List.of("MILD=minecraft:potion|potion:minecraft:water,minecraft:water_bucket",
                                "MODERATE=minecraft:milk_bucket,farmersdelight:milk_bottle",
                                "SEVERE=minecraft:honey_bottle",
                                "DEADLY=brewinandchewin:vodka,minecraft:potion|potion:minecraft:awkward"),
                        o -> o instanceof String);
        // The default entry overrides auto-derivation for one base, so consuming vodka refunds a
        // tankard instead of a derived container.
        BASE_REFUNDS = b
                .comment("Optional container refunds when a base is consumed, format \"baseItemId=refundItemId\".",
                         "Unlisted bases auto-derive: buckets -> minecraft:bucket, potions/*_bottle -> minecraft:glass_bottle,",
                         "else the item's crafting-remaining item. Add entries only to override that.",
                         "Absent-mod refund targets are ignored safely (registry-filtered at use).")
                .defineList("baseRefunds",
                        List.of("brewinandchewin:vodka=brewinandchewin:tankard"),
                        o -> o instanceof String);
        // With this true, a recipe can draw on other symptoms' pools or the fallback list when its
        // own pool runs out.
        CURE_DEDUPE_INGREDIENTS = b
                .comment("Generate cure recipes with globally distinct ingredients (no item appears twice).",
                         "Lets symptoms safely share ingredient pools without a recipe ever asking for the",
                         "same item in two slots. When a small/shared pool runs dry, the recipe widens to the",
                         "disease's other symptom pools, then the fallback list. false = legacy per-symptom behaviour.")
                .define("dedupeRecipeIngredients", true);
        b.pop();

        b.comment("Server performance tuning").push("performance");
        // A lower cap shortens the victim scan but does not change the clutter threshold, which
        // counts separately.
        VICINITY_ENTITY_CAP = b.comment("Hard cap on entities checked per player per vicinity scan.",
                        "Lower values reduce tick cost on crowded servers.")
                .defineInRange("vicinityEntityCap", 10, 1, 512);
        b.pop();

        b.comment("Optional mod integration toggles").push("compatibility");
        JEI_INTEGRATION = b.comment("Enable JEI plugin (Medicine Table category).").define("jeiIntegration", true);
        WAILA_INTEGRATION = b.comment("Enable WAILA/Jade entity tooltip (shows disease name).").define("wailaIntegration", true);
        // These infection lists live in the compatibility section even though they are not
        // integration toggles. Their file keys are compatibility.extraInfectableEntities and
        // compatibility.removeInfectableEntities.
        EXTRA_INFECTABLE_ENTITIES = b
                .comment("Additional entity type IDs that can contract and spread diseases (e.g. \"alexsmobs:grizzly_bear\"). Extends the fenmenia:infectable tag without a datapack.")
                .defineListAllowEmpty("extraInfectableEntities", List.of(),
                        o -> o instanceof String);
        // Removals are applied after the extra list, so an id listed in both ends up excluded.
        REMOVE_INFECTABLE_ENTITIES = b
                .comment("Entity type IDs to EXCLUDE from infection even if present in the fenmenia:infectable tag (e.g. \"minecraft:villager\").",
                         "Lets operators remove a bundled-tag mob without a datapack or jar edit. Applied after extraInfectableEntities, so removal wins.")
                .defineListAllowEmpty("removeInfectableEntities", List.of(),
                        o -> o instanceof String);
        // Defined after the two entity lists, so it appears below them within the compatibility
        // section.
        TOP_INTEGRATION = b.comment("Enable The One Probe entity info.").define("topIntegration", true);
        b.pop();

        b.comment("Plague Doctor armor set behaviour").push("armor");
        // Key armor.plagueDoctorImmunity.
        PLAGUE_DOCTOR_IMMUNITY = b
                .comment("If true (default), wearing BOTH Plague Doctor pieces (mask + robe) makes the wearer",
                         "immune to EVERY transmission vector — airborne (vicinity), injury, death, food,",
                         "environment, spawn, and clutter. Only deliberate infection (a filled syringe or",
                         "/disease infect) can still infect a wearer. Set false to disable the set bonus entirely.")
                .define("plagueDoctorImmunity", true);
        b.pop();

        b.comment("Edit cure ingredient pools without a datapack or jar rebuild. Format \"effect_id=item_id\", one item per entry.",
                  "These apply on top of data/fenmenia/symptom_cures/*.json (JAR) and config/fenmenia/symptom_cures.json.",
                  "Order: bundled JSON + config JSON are merged first, then customMappings add, then removeMappings subtract.",
                  "Items whose mod is absent are silently dropped (registry-filtered), so modded IDs are safe to list here.")
         .push("symptom_cures");
        // Key symptom_cures.customMappings. Entries are only type-checked as strings, so a line
        // without "=" still passes the spec's validation.
        CURE_CUSTOM_MAPPINGS = b
                .comment("Ingredients to ADD to a symptom's cure pool, e.g. \"minecraft:weakness=minecraft:golden_apple\".")
                .defineListAllowEmpty("customMappings", List.of(), o -> o instanceof String);
        // Removals run after customMappings in the order described for this section, so listing
        // the same pair in both lists leaves the item out of the pool.
        CURE_REMOVE_MAPPINGS = b
                .comment("Ingredients to REMOVE from a symptom's cure pool, e.g. \"minecraft:hunger=minecraft:apple\". Removal wins over additions.")
                .defineListAllowEmpty("removeMappings", List.of(), o -> o instanceof String);
        b.pop();

        // Built only after the final pop, so every key above, in every section, is part of the
        // returned spec.
        SPEC = b.build();
    }
}
