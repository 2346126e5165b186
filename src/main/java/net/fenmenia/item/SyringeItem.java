package net.fenmenia.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.TransmissionType;
import net.fenmenia.util.DiseaseHelper;
import net.fenmenia.util.NameUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Syringe — samples a disease from an entity and injects it into another.
 *
 * <p><b>SAMPLE:</b> An empty syringe extracts the disease data of an infected entity
 * and becomes a filled syringe.</p>
 *
 * <p><b>INJECT:</b> A filled syringe injects its disease into an entity. The injected
 * disease uses {@link TransmissionType#COMMAND} exposure.</p>
 *
 * <p>Filled syringe NBT schema:</p>
 * <pre>
 * NBT {
 *   Filled:true,
 *   DiseaseName:"...",
 *   Stage:"latent" | "incubating" | "active",
 *   Symptoms:["...", ...]
 * }
 * </pre>
 */
public class SyringeItem extends Item {

    public static final String FILLED_KEY   = "Filled";
    public static final String DISEASE_KEY  = "DiseaseName";
    public static final String STAGE_KEY    = "Stage";
    public static final String SYMPTOMS_KEY = "Symptoms";

    public static final String STAGE_LATENT     = "latent";
    public static final String STAGE_INCUBATING = "incubating";
    public static final String STAGE_ACTIVE     = "active";

    public SyringeItem(Properties props) {
        super(props);
    }

    // ── Right-click — self sample / self inject ──

    /**
     * Self-targeting behavior:
     * <ul>
     *   <li>Empty + sneak  → sample self (consumes/replaces the syringe)</li>
     *   <li>Filled + sneak → inject self</li>
     *   <li>No sneak → action-bar hint, nothing happens</li>
     * </ul>
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client returns pass at once so that sampling, injecting and the hint run only on the
        // server, which keeps stack changes and messages from running twice.
        if (level.isClientSide()) return InteractionResultHolder.pass(stack);

        // Sneaking is required for self use, so a plain right-click never samples or injects by
        // accident; the hint goes to the action bar.
        if (!player.isShiftKeyDown()) {
            player.displayClientMessage(
                Component.translatable("item.fenmenia.syringe.sneak_hint")
                    .withStyle(ChatFormatting.GRAY),
                true);
            return InteractionResultHolder.pass(stack);
        }

        // Which path runs depends only on the Filled flag, not on whether a disease name is
        // present, so a Filled stack with no name goes to inject and fails there.
        InteractionResult result = isFilled(stack)
                ? injectEntity(stack, player, player, hand)
                : sampleEntity(stack, player, player, hand);

        // Anything other than SUCCESS, including the PASS returned off the server, becomes a fail
        // holder here.
        return result == InteractionResult.SUCCESS
                ? InteractionResultHolder.success(stack)
                : InteractionResultHolder.fail(stack);
    }

    // ── Inject path ──

    /**
     * Inject the disease stored in a filled syringe into a living entity.
     * Static so it can be invoked without needing a {@link Item} reference.
     */
    public static InteractionResult injectEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // Only acts on the server side.
        if (!(target.level() instanceof ServerLevel serverLevel)) return InteractionResult.PASS;
        // Checked before the stack is read, so a syringe aimed at an entity that cannot be
        // infected is never consumed or emptied.
        if (!DiseaseHelper.isInfectable(target)) {
            player.displayClientMessage(
                Component.translatable("item.fenmenia.syringe.cannot_infect")
                    .withStyle(ChatFormatting.GRAY), true);
            return InteractionResult.FAIL;
        }

        // A missing or empty DiseaseName reads as null, and the injection fails with no message
        // and no change to the stack.
        String diseaseName = getDiseaseName(stack);
        if (diseaseName == null) return InteractionResult.FAIL;

        // Resolve the Disease object via DiseaseWorldData; refuse the injection if missing.
        Disease d = DiseaseWorldData.getOrCreate(serverLevel).getDisease(diseaseName);
        // Because the name is looked up in the world data at injection time, a syringe outlives
        // its disease only until its next use.
        if (d == null) {
            // Disease no longer exists in world data — turn the syringe back into an empty one.
            emptySyringeInHand(stack, player, hand);
            return InteractionResult.FAIL;
        }

        boolean infected = DiseaseHelper.tryInfect(target, d, TransmissionType.COMMAND);
        // A false result from tryInfect is reported as already infected; the syringe is kept in
        // that case.
        if (infected) {
            // Non-creative players lose a syringe; creative players keep dosing indefinitely.
            consumeSyringe(stack, player);
            player.displayClientMessage(
                Component.translatable("item.fenmenia.syringe.injected",
                    target.getDisplayName(), diseaseName)
                    .withStyle(ChatFormatting.DARK_RED), true);
            return InteractionResult.SUCCESS;
        } else {
            player.displayClientMessage(
                Component.translatable("item.fenmenia.syringe.already_infected")
                    .withStyle(ChatFormatting.GRAY), true);
            return InteractionResult.FAIL;
        }
    }

    private static void consumeSyringe(ItemStack stack, Player player) {
        // The creative check comes first, so creative players never lose a filled syringe on
        // injection.
        if (player.getAbilities().instabuild) return; // creative — infinite syringes
        stack.shrink(1);
    }

    private static void emptySyringeInHand(ItemStack stack, Player player, InteractionHand hand) {
        // The syringe has lost its disease binding (gone from DiseaseWorldData) — render it
        // empty so the player doesn't keep stockpiling a useless item.
        ItemStack empty = new ItemStack(stack.getItem(), 1);
        // The empty stack is built before this check but is discarded in creative, so creative
        // players keep the stale filled syringe.
        if (player.getAbilities().instabuild) return;
        // With one syringe left, the hand is replaced directly; with more, one is split off so the
        // rest of the stack keeps its filled NBT.
        if (stack.getCount() <= 1) {
            player.setItemInHand(hand, empty);
        } else {
            stack.shrink(1);
            // If the inventory is full, the empty syringe is dropped at the player instead of
            // being lost.
            if (!player.getInventory().add(empty)) {
                player.drop(empty, false);
            }
        }
    }

    // ── Sample path ──

    /**
     * Extract disease data from a living entity into an empty syringe.
     */
    public static InteractionResult sampleEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // Entities without the disease capability give PASS, not FAIL, so callers can let other
        // handling run.
        return target.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).map(cap -> {
            // Both checks are needed: an infection with no recorded disease name gives nothing to
            // store.
            if (!cap.isInfected() || cap.infectedBy == null) {
                player.displayClientMessage(
                    Component.translatable("item.fenmenia.syringe.no_disease")
                        .withStyle(ChatFormatting.GRAY), true);
                return InteractionResult.FAIL;
            }

            // Resolve stage and symptom snapshot from the live Disease object so the sample
            // reflects the entity's current state.
            String diseaseName = cap.infectedBy;
            // Symptoms and stage each look the disease up again; when it is gone or the level is
            // client-side, the sample still records the name with no symptoms and latent stage.
            List<ResourceLocation> symptoms = resolveSymptomSnapshot(cap, target);
            String stage = resolveStage(cap, target);

            // The filled stack is built before shrinking because buildFilledSyringe reads only the
            // item type from the stack, and that must happen before the stack can become empty.
            ItemStack filled = buildFilledSyringe(stack, diseaseName, stage, symptoms);

            // Take one empty syringe from the held stack.
            stack.shrink(1);
            // Last one used — the filled syringe takes its place in the hand.
            if (stack.isEmpty()) {
                // Unlike injection, sampling shrinks the stack even in creative mode.
                player.setItemInHand(hand, filled);
            } else {
                // More empty syringes remain in hand — push the filled one into the inventory.
                if (!player.getInventory().add(filled)) {
                    player.drop(filled, false);
                }
            }

            player.displayClientMessage(
                Component.translatable("item.fenmenia.syringe.sampled",
                    diseaseName)
                    .withStyle(ChatFormatting.GREEN), true);
            return InteractionResult.SUCCESS;
        }).orElse(InteractionResult.PASS);
    }

    /**
     * Resolve the stage string from {@code (cap, source)}.
     * Falls back to {@link #STAGE_LATENT} if the disease cannot be resolved.
     */
    private static String resolveStage(PlayerDiseaseData cap, LivingEntity source) {
        Disease d = lookupDisease(cap, source);
        if (d == null) return STAGE_LATENT;
        int s = DiseaseHelper.currentStage(cap, d);
        // Stage 1 maps to latent and 4 to active; every other value, including 2, 3 and any
        // out-of-range number, maps to incubating.
        return s == 1 ? STAGE_LATENT : s == DiseaseHelper.MAX_STAGES ? STAGE_ACTIVE : STAGE_INCUBATING;
    }

    /**
     * Snapshot the revealed symptoms of the entity at the moment of sampling.
     * Empty list when disease cannot be resolved.
     */
    private static List<ResourceLocation> resolveSymptomSnapshot(PlayerDiseaseData cap,
                                                                  LivingEntity source) {
        Disease d = lookupDisease(cap, source);
        if (d == null) return Collections.emptyList();
        return DiseaseHelper.revealedSymptoms(cap, d);
    }

    @Nullable
    private static Disease lookupDisease(PlayerDiseaseData cap, LivingEntity source) {
        if (cap.infectedBy == null) return null;
        if (!(source.level() instanceof ServerLevel serverLevel)) return null;
        return DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
    }

    // ── NBT helpers ─────────────────────────────────────────────────────────

    public static boolean isFilled(ItemStack stack) {
        // getBoolean returns false when the key is absent, so a stack with a tag but no Filled
        // entry counts as empty.
        return stack.hasTag() && stack.getTag().getBoolean(FILLED_KEY);
    }

    @Nullable
    public static String getDiseaseName(ItemStack stack) {
        if (!stack.hasTag()) return null;
        String s = stack.getTag().getString(DISEASE_KEY);
        return s.isEmpty() ? null : s;
    }

    /**
     * Never returns null; an absent or empty Stage reads as latent, matching the tooltip key
     * suffixes.
     */
    public static String getStage(ItemStack stack) {
        if (!stack.hasTag()) return STAGE_LATENT;
        String s = stack.getTag().getString(STAGE_KEY);
        return s.isEmpty() ? STAGE_LATENT : s;
    }

    public static List<ResourceLocation> getSymptoms(ItemStack stack) {
        // Type 9 is a list tag; any other type under Symptoms is treated as no symptoms.
        if (!stack.hasTag() || !stack.getTag().contains(SYMPTOMS_KEY, 9)) {
            return Collections.emptyList();
        }
        // Reading with element type 8 gives an empty list if the stored list holds non-string
        // elements.
        ListTag list = stack.getTag().getList(SYMPTOMS_KEY, 8); // 8 = TAG_String
        List<ResourceLocation> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            try {
                // One malformed entry drops only that symptom, so the tooltip still shows the
                // rest.
                result.add(ResourceLocation.parse(list.getString(i)));
            } catch (Exception ignored) {
                // Malformed entry — skip rather than propagate.
            }
        }
        return result;
    }

    /**
     * Returns a new size-1 stack of the same item as {@code base}, filled with the given
     * disease snapshot, so callers can replace the held stack directly.
     */
    public static ItemStack buildFilledSyringe(ItemStack base, String diseaseName, String stage,
                                               List<ResourceLocation> symptoms) {
        ItemStack filled = new ItemStack(base.getItem(), 1);
        // A syringe with no symptoms still gets an empty Symptoms list, so getSymptoms finds the
        // list type and returns an empty list.
        filled.getOrCreateTag().putBoolean(FILLED_KEY, true);
        filled.getOrCreateTag().putString(DISEASE_KEY, diseaseName);
        filled.getOrCreateTag().putString(STAGE_KEY, stage);
        ListTag symList = new ListTag();
        for (ResourceLocation rl : symptoms) symList.add(StringTag.valueOf(rl.toString()));
        filled.getOrCreateTag().put(SYMPTOMS_KEY, symList);
        return filled;
    }

    // ── Tooltip ──────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level level,
                                 List<Component> tooltip, TooltipFlag flag) {
        if (isFilled(stack)) {
            String disease = getDiseaseName(stack);
            if (disease != null) {
                tooltip.add(Component.translatable("item.fenmenia.syringe.contains", disease)
                    .withStyle(ChatFormatting.AQUA));
            }
            String stage = getStage(stack);
            // The stage string is used directly as a key suffix, so any stored value outside the
            // three constants shows an untranslated key.
            tooltip.add(Component.translatable("item.fenmenia.syringe.stage." + stage)
                .withStyle(ChatFormatting.GRAY));
            List<ResourceLocation> symptoms = getSymptoms(stack);
            for (ResourceLocation sym : symptoms) {
                tooltip.add(Component.literal("  \u2022 " + NameUtil.effectName(sym))
                    .withStyle(ChatFormatting.DARK_AQUA));
            }
        } else {
            tooltip.add(Component.translatable("item.fenmenia.syringe.empty_hint")
                .withStyle(ChatFormatting.GRAY));
        }
    }
}
