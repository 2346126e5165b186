package net.fenmenia.data;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fenmenia.config.DiseaseConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Severity logic. Every config read happens at call time; nothing is cached.
 */
public final class SeverityClassifier {

    private SeverityClassifier() {
        // Static utility class
    }

    // ---- Weights ------------------------------------------------------------

    /**
     * Severity weight of a single symptom. An override in {@code symptomWeights} wins; otherwise the
     * effect's registered mob-effect category picks the class default (neutral and unregistered ids
     * fall back to the neutral default).
     */
    public static double weightFor(ResourceLocation effectId) {
        // Overrides are keyed by the full namespaced id string, e.g. namespace:path.
        Double override = symptomWeightOverrides().get(effectId.toString());
        if (override != null) return override;

        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(effectId);
        // Unregistered effect ids use the neutral default, so a removed effect still yields a
        // weight.
        MobEffectCategory category = effect != null ? effect.m_19483_() : MobEffectCategory.NEUTRAL;
        return switch (category) {
            case HARMFUL -> DiseaseConfig.SEVERITY_DEFAULT_HARMFUL.get();
            case BENEFICIAL -> DiseaseConfig.SEVERITY_DEFAULT_BENEFICIAL.get();
            default -> DiseaseConfig.SEVERITY_DEFAULT_NEUTRAL.get();
        };
    }

    /** Summed symptom weight normalized by {@code symptomWeightNormalizer}, clamped to {@code [0, 1]}. */
    public static double symptomSeverity(List<ResourceLocation> symptoms) {
        double sum = 0.0;
        for (ResourceLocation s : symptoms) sum += weightFor(s);
        double norm = DiseaseConfig.SYMPTOM_WEIGHT_NORMALIZER.get();
        // A zero or negative normalizer yields zero severity instead of dividing by it.
        if (norm <= 0.0) return 0.0;
        return clamp01(sum / norm);
    }

    // ---- Score --------------------------------------------------------------

    /**
     * Composite severity score in {@code [0, 1]}: a weighted blend of symptom severity, infectivity
     * and resistance.
     */
    public static float score(List<ResourceLocation> symptoms, float infectivity, float resistance) {
        double fSym = DiseaseConfig.SYMPTOM_SEVERITY_FACTOR.get();
        double fInf = DiseaseConfig.INFECTIVITY_SEVERITY_FACTOR.get();
        double fRes = DiseaseConfig.RESISTANCE_SEVERITY_FACTOR.get();
        double total = fSym + fInf + fRes;
        // Factors are relative; dividing by their sum keeps the score in [0, 1], e.g. factors 2,
        // 1, 1 with inputs 0.5, 1, 0 give (1 + 1 + 0) / 4 = 0.5.
        if (total <= 0.0) return 0f;

        double raw = fSym * symptomSeverity(symptoms)
                + fInf * clamp01(infectivity)
                + fRes * clamp01(resistance);
        return (float) clamp01(raw / total);
    }

    // ---- Tiers --------------------------------------------------------------

    /** Maps a score to its tier by walking the ascending upper-bound thresholds; overflow clamps to the highest tier. */
    public static SeverityTier tierForScore(float score) {
        Map<SeverityTier, Double> thresholds = thresholds();
        SeverityTier[] order = SeverityTier.values();
        for (SeverityTier t : order) {
            // Missing thresholds default to even bands: with four tiers, tier ordinal 1 tops out
            // at 0.5.
            double upper = thresholds.getOrDefault(t, (double) (t.ordinal() + 1) / order.length);
            // Thresholds are checked in enum order, so they must ascend with tier; a lower value
            // on a later tier is never reached.
            if (score <= upper) return t;
        }
        return order[order.length - 1];
    }

    public static SeverityTier classify(List<ResourceLocation> symptoms, float infectivity, float resistance) {
        return tierForScore(score(symptoms, infectivity, resistance));
    }

    public static SeverityTier classify(Disease disease) {
        return classify(disease.symptoms(), disease.infectivity(), disease.resistance());
    }

    /** Midpoint of a tier's score band. */
    public static float bandMidpoint(SeverityTier tier) {
        Map<SeverityTier, Double> thresholds = thresholds();
        SeverityTier[] order = SeverityTier.values();
        double upper = thresholds.getOrDefault(tier, (double) (tier.ordinal() + 1) / order.length);
        // The lower bound is the previous tier's upper threshold, using the same even-band default
        // when absent.
        double lower = tier.ordinal() == 0
                ? 0.0
                : thresholds.getOrDefault(order[tier.ordinal() - 1], (double) tier.ordinal() / order.length);
        return (float) ((lower + upper) / 2.0);
    }

    // ---- Terminals ----------------------------------------------------------

    /**
     * Picks the terminal complication. Returns {@link TerminalSymptom#NONE} when terminals are
     * disabled or the tier is below {@code terminalMinimumTier}. Otherwise the complication follows
     * the heaviest-weighted symptom (first wins ties), mapped through {@code terminalSymptomMap};
     * anything unmapped uses {@code terminalDefaultComplication}.
     */
    public static TerminalSymptom assignTerminal(List<ResourceLocation> symptoms, SeverityTier tier,
                                                 float infectivity, float resistance) {
        if (!DiseaseConfig.TERMINAL_ENABLED.get()) {
            return TerminalSymptom.NONE;
        }
        SeverityTier minimum = SeverityTier.parse(DiseaseConfig.TERMINAL_MINIMUM_TIER.get(), SeverityTier.DEADLY);
        // Tier comparison uses enum order, so constants must stay declared from mildest to worst.
        if (tier.ordinal() < minimum.ordinal()) {
            return TerminalSymptom.NONE;
        }

        ResourceLocation heaviest = null;
        double best = Double.NEGATIVE_INFINITY;
        for (ResourceLocation s : symptoms) {
            double w = weightFor(s);
            // Starting at negative infinity lets even negative weights pick a heaviest symptom.
            if (w > best) { // strict > keeps the first of equal weights
                best = w;
                heaviest = s;
            }
        }

        TerminalSymptom fallback = TerminalSymptom.parse(DiseaseConfig.TERMINAL_DEFAULT_COMPLICATION.get(),
                TerminalSymptom.ORGAN_FAILURE);
        // Only an empty symptom list reaches here with no heaviest symptom.
        if (heaviest == null) return fallback;

        String mapped = parseStringValued(DiseaseConfig.TERMINAL_SYMPTOM_MAP.get()).get(heaviest.toString());
        return mapped != null ? TerminalSymptom.parse(mapped, fallback) : fallback;
    }

    // ---- Rarity roll --------------------------------------------------------

    /** Rolls the target severity tier from the relative {@code severityRarityWeights}. */
    public static SeverityTier rollTargetTier(RandomSource random) {
        Map<SeverityTier, Double> weights = rarityWeights();
        double total = 0.0;
        for (SeverityTier t : SeverityTier.values()) {
            // Negative weights count as zero, so they cannot disable other tiers or push the roll
            // below zero.
            total += Math.max(0.0, weights.getOrDefault(t, 0.0));
        }
        if (total <= 0.0) return SeverityTier.MILD;

        // Example: weights 3 and 1 give total 4; a roll under 3 lands on the first tier, otherwise
        // the second.
        double roll = random.m_188500_() * total;
        for (SeverityTier t : SeverityTier.values()) {
            roll -= Math.max(0.0, weights.getOrDefault(t, 0.0));
            if (roll < 0.0) return t;
        }
        // Reached only through floating-point rounding when the roll consumes the total exactly.
        return SeverityTier.MILD;
    }

    // ---- Config parsing -----------------------------------------------------

    private static Map<String, Double> symptomWeightOverrides() {
        return parseStringKeyed(DiseaseConfig.SYMPTOM_WEIGHTS.get());
    }

    private static Map<SeverityTier, Double> rarityWeights() {
        return parseTierKeyed(DiseaseConfig.SEVERITY_RARITY_WEIGHTS.get());
    }

    private static Map<SeverityTier, Double> thresholds() {
        return parseTierKeyed(DiseaseConfig.SEVERITY_TIER_THRESHOLDS.get());
    }

    /** {@code "key=value"} -> map of key to string value. Malformed entries are skipped. */
    private static Map<String, String> parseStringValued(List<? extends String> entries) {
        Map<String, String> map = new HashMap<>();
        for (String entry : entries) {
            // Splitting on the last '=' lets keys contain '=', but values cannot; a leading '=' or
            // no '=' skips the entry.
            int eq = entry.lastIndexOf('=');
            if (eq <= 0) continue;
            map.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
        }
        return map;
    }

    private static Map<String, Double> parseStringKeyed(List<? extends String> entries) {
        Map<String, Double> map = new HashMap<>();
        for (String entry : entries) {
            int eq = entry.lastIndexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(entry.substring(0, eq).trim(), Double.parseDouble(entry.substring(eq + 1).trim()));
            } catch (NumberFormatException ignored) {
                // malformed number -- skip this entry
            }
        }
        return map;
    }

    /** {@code "MILD=0.47"} -> map of tier to value. Malformed entries and unknown tiers are skipped. */
    public static Map<SeverityTier, Double> parseTierKeyed(List<? extends String> entries) {
        Map<SeverityTier, Double> map = new EnumMap<>(SeverityTier.class);
        for (String entry : entries) {
            int eq = entry.lastIndexOf('=');
            if (eq <= 0) continue;
            // Tier keys are upper-cased so config entries match regardless of case.
            SeverityTier tier = SeverityTier.parse(entry.substring(0, eq).trim().toUpperCase(Locale.ROOT), null);
            if (tier == null) continue; // unknown tier name
            try {
                map.put(tier, Double.parseDouble(entry.substring(eq + 1).trim()));
            } catch (NumberFormatException ignored) {
                // malformed number -- skip this entry
            }
        }
        return map;
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : Math.min(v, 1.0);
    }
}
