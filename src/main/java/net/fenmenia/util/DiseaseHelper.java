/*
 * Decides which entities and items take part in the disease system, then runs an infection's life
 * cycle on an entity's disease capability: a chance-gated infection, staged symptom effects, and a
 * cure that clears state and grants timed immunity. Infection and cure each post a cancelable
 * event before changing anything, and both write the capability and mark it dirty. Symptom stage
 * and severity come from the capability's tick counter compared with the disease's stage lengths.
 * Config lists are parsed into static sets and maps that are rebuilt only when the config hands
 * back a different list object, so those caches are shared across all callers.
 */
package net.fenmenia.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import net.fenmenia.api.event.DiseaseCuredEvent;
import net.fenmenia.api.event.DiseaseInfectEvent;
import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.SymptomSeverity;
import net.fenmenia.data.TransmissionType;
import net.fenmenia.init.ModEffects;
import net.fenmenia.init.ModItems;
import net.fenmenia.init.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public final class DiseaseHelper {

    /**
     * Each parsed set is paired with the list it was built from; a set is rebuilt only when the
     * config returns a different list instance (identity comparison, not content).
     */
    private static List<? extends String> infectableSrc;
    private static Set<ResourceLocation> infectableSet = Set.of();
    private static List<? extends String> removeInfectableSrc;
    private static Set<ResourceLocation> removeInfectableSet = Set.of();
    private static List<? extends String> rawFoodSrc;
    private static Set<ResourceLocation> rawFoodSet = Set.of();

    private DiseaseHelper() {}

    /**
     * Fast paths avoid the registry lookup: tagged with no extra or remove lists gives true, and
     * untagged with no extra list gives false. Otherwise the type id must be in the tag or the
     * extra list and absent from the remove list. An unregistered type falls back to the tag, and
     * only when no remove list is set.
     */
    public static boolean isInfectable(LivingEntity entity) {
        boolean tagged = entity.m_6095_().m_204039_(ModTags.EntityTypes.INFECTABLE);
        List<? extends String> extra = DiseaseConfig.EXTRA_INFECTABLE_ENTITIES.get();
        List<? extends String> remove = DiseaseConfig.REMOVE_INFECTABLE_ENTITIES.get();
        if (tagged && extra.isEmpty() && remove.isEmpty()) return true;
        if (!tagged && extra.isEmpty()) return false;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null) return tagged && remove.isEmpty();
        // A stale set left over after the extra list became empty is never consulted, because the
        // contains check below also requires a non-empty list.
        if (!extra.isEmpty() && extra != infectableSrc) {
            infectableSet = parseIds(extra);
            infectableSrc = extra;
        }
        boolean infectable = tagged || (!extra.isEmpty() && infectableSet.contains(id));
        if (!infectable) return false;
        if (!remove.isEmpty()) {
            if (remove != removeInfectableSrc) {
                removeInfectableSet = parseIds(remove);
                removeInfectableSrc = remove;
            }
            if (removeInfectableSet.contains(id)) return false;
        }
        return true;
    }

    /**
     * The tag alone is enough; the extra config list is only consulted for untagged items.
     */
    public static boolean isRawFood(ItemStack stack) {
        if (stack.m_204117_(ModTags.Items.RAW_FOOD)) return true;
        List<? extends String> src = DiseaseConfig.EXTRA_RAW_FOOD_ITEMS.get();
        if (src.isEmpty()) return false;
        if (src != rawFoodSrc) {
            rawFoodSet = parseIds(src);
            rawFoodSrc = src;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && rawFoodSet.contains(id);
    }

    public static boolean isWearingPlagueDoctorSet(LivingEntity entity) {
        // Both the head and chest pieces are required; either one alone gives false.
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.PLAGUE_DOCTOR_MASK.get())
                && entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.PLAGUE_DOCTOR_ROBE.get());
    }

    public static boolean isPlagueDoctorImmune(LivingEntity entity) {
        return DiseaseConfig.PLAGUE_DOCTOR_IMMUNITY.get() && isWearingPlagueDoctorSet(entity);
    }

    /**
     * Returns true without any check when the config does not require an air connection, and false
     * across different levels. A direct check between the two entities is tried before the more
     * costly flood fill.
     */
    public static boolean airborneReachable(LivingEntity carrier, LivingEntity target) {
        if (!DiseaseConfig.VICINITY_REQUIRE_AIR_CONNECTION.get()) return true;
        if (carrier.m_9236_() != target.m_9236_()) return false;
        if (carrier.m_142582_(target)) return true;
        return airConnected(carrier, target);
    }

    // Flood-fills through loaded, non-view-blocking blocks inside the padded box between both eye positions.
    // Running out of the node budget counts as connected.
    private static boolean airConnected(LivingEntity carrier, LivingEntity target) {
        Level level = carrier.m_9236_();
        // Both ends are block positions of the entities' eye heights, so entities sharing one
        // block are trivially connected.
        BlockPos start = BlockPos.m_274561_(carrier.m_20185_(), carrier.m_20188_(), carrier.m_20189_());
        BlockPos goal = BlockPos.m_274561_(target.m_20185_(), target.m_20188_(), target.m_20189_());
        if (start.equals(goal)) return true;
        int margin = DiseaseConfig.VICINITY_AIR_MARGIN.get();
        // Example: margin 2, start (0,64,0), goal (5,64,0) gives x -2..7, y 62..66, z -2..2;
        // neighbours outside this box are never explored.
        int minX = Math.min(start.m_123341_(), goal.m_123341_()) - margin;
        int maxX = Math.max(start.m_123341_(), goal.m_123341_()) + margin;
        int minY = Math.min(start.m_123342_(), goal.m_123342_()) - margin;
        int maxY = Math.max(start.m_123342_(), goal.m_123342_()) + margin;
        int minZ = Math.min(start.m_123343_(), goal.m_123343_()) - margin;
        int maxZ = Math.max(start.m_123343_(), goal.m_123343_()) + margin;
        int budget = DiseaseConfig.VICINITY_AIR_MAX_NODES.get();
        Deque<BlockPos> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>();
        queue.add(start);
        visited.add(start.m_121878_());
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int explored = 0;
        while (!queue.isEmpty()) {
            // The budget counts dequeued nodes, so a budget of 0 makes every pair connected before
            // any block is examined.
            if (++explored > budget) return true;
            BlockPos pos = queue.poll();
            for (Direction dir : Direction.values()) {
                cursor.m_122159_(pos, dir);
                if (cursor.m_123341_() < minX || cursor.m_123341_() > maxX
                        || cursor.m_123342_() < minY || cursor.m_123342_() > maxY
                        || cursor.m_123343_() < minZ || cursor.m_123343_() > maxZ) {
                    continue;
                }
                // Positions are stored as packed longs; a failed add means this neighbour was
                // already queued or rejected.
                if (!visited.add(cursor.m_121878_())) continue;
                // The goal is accepted before the passability test, so a solid block at the
                // target's eye does not break the connection.
                if (cursor.m_123341_() == goal.m_123341_() && cursor.m_123342_() == goal.m_123342_() && cursor.m_123343_() == goal.m_123343_()) {
                    return true;
                }
                if (level.m_46805_(cursor) && !level.m_8055_(cursor).m_60838_(level, cursor)) {
                    // The cursor is reused for every neighbour, so it is queued as an immutable
                    // position rather than as the mutable one.
                    queue.add(cursor.m_7949_());
                }
            }
        }
        return false;
    }

    /**
     * Entries that fail to parse, signalled by a null result, are dropped silently instead of
     * failing the whole list.
     */
    private static Set<ResourceLocation> parseIds(List<? extends String> ids) {
        Set<ResourceLocation> out = new HashSet<>(ids.size());
        for (String s : ids) {
            ResourceLocation rl = ResourceLocation.m_135820_(s);
            if (rl != null) out.add(rl);
        }
        return out;
    }

    /**
     * A stored value of 0 means no immunity has been granted; otherwise immunity lasts while
     * current game time is strictly below the stored time.
     */
    public static boolean isImmune(PlayerDiseaseData cap, LivingEntity entity) {
        return cap.immuneUntilGameTime > 0L
                && entity.m_9236_().m_46467_() < cap.immuneUntilGameTime;
    }

    public static boolean tryInfect(LivingEntity entity, Disease disease, TransmissionType type) {
        return tryInfect(entity, disease, type, 1.0);
    }

    /**
     * COMMAND skips plague doctor immunity, cure immunity and the random roll, but still needs an
     * infectable, not yet infected entity and an uncanceled event. An entity without the
     * capability is never infected.
     */
    public static boolean tryInfect(LivingEntity entity, Disease disease, TransmissionType type, double chanceMultiplier) {
        if (!isInfectable(entity)) return false;
        if (type != TransmissionType.COMMAND && isPlagueDoctorImmune(entity)) return false;
        // The lambda cannot assign a local, so the result is carried out through this holder.
        AtomicBoolean infected = new AtomicBoolean(false);
        entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (cap.isInfected()) return;
            if (type != TransmissionType.COMMAND) {
                if (isImmune(cap, entity)) return;
                // Example: base 0.5, infectivity 0.4 and multiplier 1.0 give 0.2, so a roll above
                // 0.2 fails; a product of 1.0 or more always succeeds.
                double chance = baseChanceFor(type) * disease.infectivity() * chanceMultiplier;
                if (entity.m_9236_().f_46441_.m_188500_() > chance) return;
            }
            DiseaseInfectEvent event = new DiseaseInfectEvent(entity, disease, type);
            // A canceled event leaves the capability and effects untouched and the method returns
            // false.
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            applyInfection(entity, cap, disease);
            infected.set(true);
        });
        return infected.get();
    }

    /**
     * Counters restart at zero so stage and symptom timing begin from this moment. The ill effect
     * outlasts the timed stages by the config buffer, e.g. 24000 timed ticks plus a 200 tick
     * buffer gives 24200.
     */
    public static void applyInfection(LivingEntity entity, PlayerDiseaseData cap, Disease disease) {
        cap.infectedBy = disease.name();
        cap.diseaseTicks = 0;
        cap.terminalTicks = 0;
        cap.symptomsActive = false;
        cap.infectedAtGameTime = entity.m_9236_().m_46467_();
        cap.markDirty();
        int totalTicks = disease.totalTimedTicks() + DiseaseConfig.ILL_EFFECT_BUFFER_TICKS.get();
        entity.m_7292_(new MobEffectInstance(ModEffects.ILL.get(), totalTicks, 0, true,
                DiseaseConfig.INFECTION_PARTICLES.get(), true));
    }

    /**
     * Restores the ill effect for the time left: with 24000 timed ticks, 10000 elapsed and a 200
     * tick buffer, the new effect lasts 14200 ticks.
     */
    public static void reapplyIllEffect(LivingEntity entity, PlayerDiseaseData cap, Disease disease) {
        int remaining = (disease.totalTimedTicks() - cap.diseaseTicks)
                + DiseaseConfig.ILL_EFFECT_BUFFER_TICKS.get();
        entity.m_7292_(new MobEffectInstance(ModEffects.ILL.get(), remaining, 0, true,
                DiseaseConfig.INFECTION_PARTICLES.get(), true));
    }

    // True when an active infection was actually removed (a non-canceled cure).
    public static boolean tryCure(LivingEntity entity) {
        // Cures only run on the server, because the disease lookup needs the server level's world
        // data.
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return false;
        AtomicBoolean cured = new AtomicBoolean(false);
        entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (!cap.isInfected()) return;
            Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
            // An infection naming a disease that no longer exists is cleared without posting the
            // event, since the event needs a disease.
            if (disease == null) {
                clearInfection(entity, cap);
                cured.set(true);
                return;
            }
            DiseaseCuredEvent event = new DiseaseCuredEvent(entity, disease);
            if (MinecraftForge.EVENT_BUS.post(event)) return;
            clearInfection(entity, cap);
            cured.set(true);
        });
        return cured.get();
    }

    /**
     * Symptom effects are removed only when the disease can still be resolved; the capability
     * reset, ill effect removal and wasting modifier removal happen in every case.
     */
    public static void clearInfection(LivingEntity entity, PlayerDiseaseData cap) {
        if (cap.infectedBy != null && entity.m_9236_() instanceof ServerLevel serverLevel) {
            Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
            if (disease != null) {
                for (ResourceLocation symptom : disease.symptoms()) {
                    MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(symptom);
                    if (effect != null) entity.m_21195_(effect);
                }
            }
        }
        cap.infectedBy = null;
        cap.diseaseTicks = 0;
        cap.terminalTicks = 0;
        cap.symptomsActive = false;
        cap.infectedAtGameTime = 0L;
        int immunityTicks = DiseaseConfig.CURE_IMMUNITY_TICKS.get();
        // With a non-positive immunity setting, any earlier immunity time is left as it was.
        if (immunityTicks > 0) cap.immuneUntilGameTime = entity.m_9236_().m_46467_() + immunityTicks;
        cap.markDirty();
        entity.m_21195_(ModEffects.ILL.get());
        TerminalSymptomHandler.removeWastingModifier(entity);
    }

    public static void applySymptoms(LivingEntity entity, PlayerDiseaseData cap, Disease disease) {
        applySymptoms(entity, cap, disease, null);
    }

    /**
     * The override only changes severity; which symptoms are applied is still gated by the current
     * stage.
     */
    public static void applySymptoms(LivingEntity entity, PlayerDiseaseData cap, Disease disease,
                                     @Nullable SymptomSeverity override) {
        List<ResourceLocation> symptoms = disease.symptoms();
        if (symptoms.isEmpty()) return;
        boolean progressive = DiseaseConfig.PROGRESSIVE_SYMPTOMS.get();
        // Without progressive symptoms the stage is the maximum, so every symptom is applied and
        // severity defaults to severe.
        int stage = progressive ? currentStage(cap, disease) : MAX_STAGES;
        SymptomSeverity severity = override != null ? override : severityForStage(stage);
        int[] assignment = stageAssignment(disease, symptoms.size());
        boolean visible = DiseaseConfig.SYMPTOMS_VISIBLE_TO_PLAYER.get();
        for (int i = 0; i < symptoms.size(); i++) {
            if (progressive && assignment[i] > stage) continue;
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(symptoms.get(i));
            if (effect == null) continue;
            // The random amplifier for the severity is clamped by the per-effect cap, which is
            // unbounded unless configured.
            int amplifier = Math.min(getAmplifier(severity, entity.m_9236_().f_46441_), amplifierCapFor(symptoms.get(i)));
            int duration = getDuration(severity, entity.m_9236_().f_46441_);
            entity.m_7292_(new MobEffectInstance(effect, duration, amplifier, true, visible, visible));
        }
    }

    public static final int MAX_STAGES = 4;

    /**
     * Example: stage lengths 1000 and 2000 with 6000 timed ticks give stage 1 below 1000, stage 2
     * below 3000, stage 3 below 6000, and stage 4 from 6000 on.
     */
    public static int currentStage(PlayerDiseaseData cap, Disease disease) {
        int t = cap.diseaseTicks;
        if (t < disease.stage1Ticks()) return 1;
        if (t < disease.stage1Ticks() + disease.stage2Ticks()) return 2;
        if (t < disease.totalTimedTicks()) return 3;
        return 4;
    }

    /**
     * Uses the same stage gate as applySymptoms, so it lists exactly the symptoms that would be
     * applied now; unregistered effect ids are still listed.
     */
    public static List<ResourceLocation> revealedSymptoms(PlayerDiseaseData cap, Disease disease) {
        List<ResourceLocation> symptoms = disease.symptoms();
        if (symptoms.isEmpty()) return List.of();
        if (!DiseaseConfig.PROGRESSIVE_SYMPTOMS.get()) return List.copyOf(symptoms);
        int stage = currentStage(cap, disease);
        int[] assignment = stageAssignment(disease, symptoms.size());
        List<ResourceLocation> out = new ArrayList<>();
        for (int i = 0; i < symptoms.size(); i++) {
            if (assignment[i] <= stage) out.add(symptoms.get(i));
        }
        return out;
    }

    /**
     * Stages 1 and 2 are mild, 3 is moderate, and 4 or above is severe.
     */
    private static SymptomSeverity severityForStage(int stage) {
        if (stage <= 2) return SymptomSeverity.MILD;
        return stage == 3 ? SymptomSeverity.MODERATE : SymptomSeverity.SEVERE;
    }

    private static List<? extends String> ampCapSource;
    private static Map<ResourceLocation, Integer> ampCapMap = Map.of();

    /**
     * Entries take the form id=number, split at the last '='; an entry with no '=' or one at the
     * start is skipped, and entries that fail to parse are ignored. Example: an entry of
     * minecraft:poison=1 caps poison at amplifier 1. Unlisted effects get Integer.MAX_VALUE so the
     * Math.min in applySymptoms leaves them unchanged.
     */
    private static int amplifierCapFor(ResourceLocation effectId) {
        List<? extends String> current = DiseaseConfig.SYMPTOM_AMPLIFIER_CAPS.get();
        if (current != ampCapSource) {
            Map<ResourceLocation, Integer> parsed = new HashMap<>();
            for (String entry : current) {
                int eq = entry.lastIndexOf('=');
                if (eq <= 0) continue;
                try {
                    ResourceLocation id = ResourceLocation.parse(entry.substring(0, eq).trim());
                    parsed.put(id, Integer.parseInt(entry.substring(eq + 1).trim()));
                } catch (Exception ignored) {}
            }
            ampCapMap = parsed;
            ampCapSource = current;
        }
        Integer cap = ampCapMap.get(effectId);
        return cap == null ? Integer.MAX_VALUE : cap;
    }

    /**
     * Keyed by object identity, so two equal Disease instances each get their own entry.
     */
    private static final Map<Disease, int[]> STAGE_ASSIGNMENT_CACHE = new IdentityHashMap<>();
    /**
     * Starts at -1, which matches no clamped value, so the first call always clears and records
     * the current setting.
     */
    private static int stageAssignmentRevealStage = -1;

    // Spreads symptoms over the reveal stages in an order shuffled deterministically per disease name.
    private static int[] stageAssignment(Disease disease, int count) {
        // The config value is clamped to 1..4; any change to it invalidates every cached
        // assignment.
        int revealStage = Math.max(1, Math.min(MAX_STAGES, DiseaseConfig.SYMPTOM_REVEAL_MAX_STAGE.get()));
        if (revealStage != stageAssignmentRevealStage) {
            STAGE_ASSIGNMENT_CACHE.clear();
            stageAssignmentRevealStage = revealStage;
        }
        int[] cached = STAGE_ASSIGNMENT_CACHE.get(disease);
        // A cached array is reused only when its length still matches the symptom count.
        if (cached != null && cached.length == count) return cached;
        List<Integer> stages = new ArrayList<>(revealStage);
        for (int s = 1; s <= revealStage; s++) stages.add(s);
        // Seeding with the name's hash gives the same shuffled order for the same disease name on
        // every run.
        Collections.shuffle(stages, new Random(disease.name().hashCode()));
        int[] out = new int[count];
        for (int i = 0; i < count; i++) {
            // Stages are handed out round robin: with reveal stage 3, a shuffled order of [2,3,1]
            // and 5 symptoms, the result is [2,3,1,2,3].
            out[i] = stages.get(i % revealStage);
        }
        STAGE_ASSIGNMENT_CACHE.put(disease, out);
        return out;
    }

    private static double baseChanceFor(TransmissionType type) {
        return switch (type) {
            case FOOD -> DiseaseConfig.FOOD_BASE_CHANCE.get();
            case VICINITY -> DiseaseConfig.VICINITY_BASE_CHANCE.get();
            case INJURY -> DiseaseConfig.INJURY_BASE_CHANCE.get();
            case DEATH -> DiseaseConfig.DEATH_BASE_CHANCE.get();
            // Types without a configured base chance, COMMAND among them, use 1.0, so only
            // infectivity and the multiplier limit them.
            default -> 1.0;
        };
    }

    private static int getAmplifier(SymptomSeverity severity, RandomSource random) {
        return switch (severity) {
            case MILD -> randomInRange(random, DiseaseConfig.MILD_AMPLIFIER_MIN.get(), DiseaseConfig.MILD_AMPLIFIER_MAX.get());
            case MODERATE -> randomInRange(random, DiseaseConfig.MODERATE_AMPLIFIER_MIN.get(), DiseaseConfig.MODERATE_AMPLIFIER_MAX.get());
            case SEVERE -> randomInRange(random, DiseaseConfig.SEVERE_AMPLIFIER_MIN.get(), DiseaseConfig.SEVERE_AMPLIFIER_MAX.get());
        };
    }

    private static int getDuration(SymptomSeverity severity, RandomSource random) {
        return switch (severity) {
            case MILD -> randomInRange(random, DiseaseConfig.MILD_DURATION_MIN.get(), DiseaseConfig.MILD_DURATION_MAX.get());
            case MODERATE -> randomInRange(random, DiseaseConfig.MODERATE_DURATION_MIN.get(), DiseaseConfig.MODERATE_DURATION_MAX.get());
            case SEVERE -> randomInRange(random, DiseaseConfig.SEVERE_DURATION_MIN.get(), DiseaseConfig.SEVERE_DURATION_MAX.get());
        };
    }

    /**
     * Both bounds are inclusive: min 1 and max 3 add a value below 3 to 1, giving 1 to 3. When min
     * is not below max, min is returned without drawing.
     */
    private static int randomInRange(RandomSource random, int min, int max) {
        return min >= max ? min : min + random.m_188503_(max - min + 1);
    }
}
