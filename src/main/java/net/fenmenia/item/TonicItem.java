/*
 * Drinkable per-disease cure: use starts a hold-to-drink action whose length comes from config,
 * and when it completes finishUsingItem applies the effect on the server. The effect compares the
 * disease name in the stack's tag with the drinker's disease capability, cures on a
 * case-insensitive match, and may then raise addiction whether or not the names matched. The drunk
 * stack shrinks by one unless the player is in creative mode. forDisease writes the tag that
 * getTargetDisease and the tooltip read back.
 */
package net.fenmenia.item;

import java.util.List;

import javax.annotation.Nullable;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.util.AddictionHelper;
import net.fenmenia.util.DiseaseHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Cure tonic — right-click and hold to drink; on completion applies the cure
 * and (if addiction is enabled) rolls for an addiction stack.
 *
 * <p>Tonics are per-disease. The target disease is stored in NBT as
 * {@code DiseaseName}; a tonic without it has no cure properties.</p>
 */
public class TonicItem extends Item {

    /**
     * Same key string as the syringe's disease key, so both items store a disease under the same
     * tag name.
     */
    public static final String DISEASE_KEY = "DiseaseName";

    public TonicItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // finishUsingItem runs only after the full use duration; releasing early skips the effect
        // and keeps the item.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Effects and messages are applied only on the server; a non-client level is cast to
        // ServerLevel here.
        if (!level.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
            applyTonicEffect(stack, serverPlayer, (ServerLevel) level);
        }
        // Shrinking runs on both sides so the client's view of the stack matches the server's;
        // creative players and non-player users keep the stack.
        if (entity instanceof Player p && !p.getAbilities().instabuild) {
            stack.shrink(1);
        }
        return stack;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        // Read from config on every call, so a changed value applies to the next drink.
        return DiseaseConfig.TONIC_USE_DURATION.get();
    }

    private void applyTonicEffect(ItemStack stack, ServerPlayer player, ServerLevel level) {
        // A tonic whose tag is missing or holds an empty name does nothing, but it is still
        // consumed in finishUsingItem.
        String targetDisease = getTargetDisease(stack);
        if (targetDisease == null) {
            player.displayClientMessage(
                Component.translatable("item.fenmenia.tonic.no_cure_properties")
                    .withStyle(ChatFormatting.GRAY), true);
            return;
        }
        player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            // Returning here also skips the addiction roll, so only infected drinkers can gain
            // addiction.
            if (!cap.isInfected()) {
                player.displayClientMessage(
                    Component.translatable("item.fenmenia.tonic.not_infected")
                        .withStyle(ChatFormatting.GRAY), true);
                return;
            }

            // Case-insensitive, so a tonic for "Flu" cures an infection named "flu"; a null
            // infectedBy never matches.
            boolean canCure = targetDisease.equalsIgnoreCase(cap.infectedBy);
            if (canCure) {
                DiseaseHelper.tryCure(player);
                player.displayClientMessage(
                    Component.translatable("item.fenmenia.tonic.cured")
                        .withStyle(ChatFormatting.GREEN), true);
            } else {
                player.displayClientMessage(
                    Component.translatable("item.fenmenia.tonic.wrong_disease")
                        .withStyle(ChatFormatting.RED), true);
            }

            // Addiction roll — applies regardless of cure success.
            if (DiseaseConfig.ADDICTION_ENABLED.get()) {
                // Example: addictiveness 0.2 times multiplier 1.5 gives a 0.3 chance; since
                // nextDouble is in [0,1), any chance of 1 or more always succeeds and 0 or less
                // never does.
                double chance = DiseaseConfig.TONIC_ADDICTIVENESS.get()
                              * DiseaseConfig.ADDICTION_CHANCE_MULTIPLIER.get();
                if (level.random.nextDouble() < chance) {
                    applyAddiction(player);
                }
            }
        });
    }

    private void applyAddiction(ServerPlayer player) {
        // The addictiveness chance was spent on the roll; each roll that succeeds adds the full
        // per-use level, as herbs do.
        double levelIncrease = DiseaseConfig.ADDICTION_LEVEL_PER_USE.get();
        // The capability is looked up again; if it is absent, no addiction is added.
        player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap ->
            AddictionHelper.addAddiction(player, cap, levelIncrease));
    }

    // ── NBT helpers ─────────────────────────────────────────────────────────

    @Nullable
    public static String getTargetDisease(ItemStack stack) {
        if (!stack.hasTag()) return null;
        // getString yields an empty string for a missing key, which is mapped to null.
        String s = stack.getTag().getString(DISEASE_KEY);
        return s.isEmpty() ? null : s;
    }

    /** Returns a tonic stack with the {@link #DISEASE_KEY} NBT pre-set. */
    public static ItemStack forDisease(Item tonicItem, String diseaseName) {
        ItemStack stack = new ItemStack(tonicItem);
        // The new stack has a count of one and no other tags.
        stack.getOrCreateTag().putString(DISEASE_KEY, diseaseName);
        return stack;
    }

    // ── Tooltip ──────────────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level level,
                                 List<Component> tooltip, TooltipFlag flag) {
        String disease = getTargetDisease(stack);
        if (disease != null) {
            tooltip.add(Component.translatable("item.fenmenia.tonic.cures", disease)
                .withStyle(ChatFormatting.AQUA));
        } else {
            tooltip.add(Component.translatable("item.fenmenia.tonic.generic")
                .withStyle(ChatFormatting.GRAY));
        }
        // The warning depends only on the enabled flag and a positive addictiveness; the chance
        // multiplier is not checked.
        if (DiseaseConfig.ADDICTION_ENABLED.get()
                && DiseaseConfig.TONIC_ADDICTIVENESS.get() > 0.0) {
            tooltip.add(Component.translatable("item.fenmenia.tonic.addictive_warning")
                .withStyle(ChatFormatting.DARK_RED));
        }
    }
}
