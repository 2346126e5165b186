/*
 * Makes herbs a hold-to-use, eating-style item whose finishing step either cures the player's
 * current disease or suppresses its symptoms, with strength taken from the item's HerbTier. The
 * effect runs only when a config switch allows it, the player has the disease capability and is
 * infected, and the level is a ServerLevel. One multiplier combines resistance headroom below the
 * tier's cap, a per-severity-tier factor from config, a minimum floor and addiction tolerance, and
 * it scales both the cure chance and the suppression length. Each use that reaches the cure or
 * soothe step then adds addiction.
 */
package net.fenmenia.item;

import java.util.List;

import javax.annotation.Nullable;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.SeverityClassifier;
import net.fenmenia.util.AddictionHelper;
import net.fenmenia.util.DiseaseHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class MedicalHerbsItem extends Item {

    private final HerbTier tier;

    public MedicalHerbsItem(HerbTier tier, Item.Properties props) {
        super(props);
        this.tier = tier;
    }

    public HerbTier getTier() {
        return tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starts the hold; the herb only takes effect once the use duration from the config has
        // run.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The effect only applies for a Player when the level check passes, but the stack shrinks
        // by one for any Player whose f_35937_ ability flag is false.
        if (!level.m_5776_() && entity instanceof Player player) {
            applyHerbEffect(player, level);
        }
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return DiseaseConfig.HERB_USE_DURATION.get();
    }

    private void applyHerbEffect(Player player, Level level) {
        // When this switch is off the herb still gets used up and does nothing else, not even
        // adding addiction.
        if (!DiseaseConfig.HERBS_FALLBACK_SUPPRESSION.get()) return;

        player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(capability -> {
            if (!capability.isInfected()) {
                player.m_5661_(
                        Component.m_237115_("item.fenmenia.herbs.no_disease")
                                .m_130940_(ChatFormatting.GRAY), true);
                return;
            }

            if (!(level instanceof ServerLevel serverLevel)) return;
            DiseaseWorldData data = DiseaseWorldData.getOrCreate(serverLevel);
            Disease disease = data.getDisease(capability.infectedBy);
            // An unknown disease id returns silently, with no message and no addiction.
            if (disease == null) return;

            // Past the cap the disease is too resistant for this herb to do anything at all.
            if (disease.resistance() >= tier.getMaxResistance()) {
                // The cap is shown as a truncated whole percent, so 0.75 displays as 75.
                player.m_5661_(
                        Component.m_237110_("item.fenmenia.herbs.too_resistant", (int) (tier.getMaxResistance() * 100))
                                .m_130940_(ChatFormatting.RED), true);
                return;
            }

            double effectMult = computeEffectMultiplier(disease, capability.addictionLevel);

            // The cure chance scales with the resistance headroom, severity and addiction tolerance.
            double cureChance = tier.getCureChance() * effectMult;
            // A passing roll alone does not cure: if tryCure returns false, control falls through
            // to the soothe branch.
            boolean cured = serverLevel.f_46441_.m_188500_() < cureChance && DiseaseHelper.tryCure(player);

            if (cured) {
                player.m_5661_(
                        Component.m_237115_("item.fenmenia.herbs.cured")
                                .m_130940_(ChatFormatting.GREEN), true);
            } else {
                // Soothe instead: scale the suppression window by the same effectiveness as the cure chance.
                // At full effectiveness this reproduces the configured duration exactly.
                int suppressTicks = Math.max(1, (int) Math.round(tier.getSuppressDuration() * effectMult));
                long suppressUntil = level.m_46467_() + suppressTicks;
                // Overwrites any earlier suppression end time rather than extending it, so a
                // weaker dose can shorten a longer window still running.
                capability.symptomSuppressedUntil = suppressUntil;
                capability.herbReducesSeverity = tier.reducesSeverity();
                capability.markDirty();
                for (ResourceLocation effectId : disease.symptoms()) {
                    // Symptom ids that have no registered effect are skipped.
                    MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(effectId);
                    if (effect != null) player.m_21195_(effect);
                }
                player.m_5661_(
                        Component.m_237115_("item.fenmenia.herbs.applied." + tier.translationSuffix())
                                .m_130940_(ChatFormatting.GREEN), true);
            }

            applyHerbAddiction(player, capability);
        });
    }

    /**
     * Herbs get weaker as a disease's resistance climbs, and as its severity tier climbs. This returns a
     * multiplier applied to both the suppression duration and the cure chance. Approaching the resistance cap
     * ({@code maxResistance}) is a configurable tail (exponent + minimum floor) so herbs taper rather than
     * suddenly stopping.
     */
    private double computeEffectMultiplier(Disease disease, double addictionLevel) {
        // Example: cap 0.8 and resistance 0.4 give a headroom of (0.8 - 0.4) / 0.8 = 0.5, and an
        // exponent of 2 turns that into 0.25. A cap of zero or below gives 0, and a resistance
        // above the cap clamps to 0.
        double cap = tier.getMaxResistance();
        double resistanceFactor = cap <= 0 ? 0 : Math.max(0, Math.min(1, (cap - disease.resistance()) / cap));
        resistanceFactor = Math.pow(resistanceFactor, DiseaseConfig.HERB_RESISTANCE_FALLOFF_EXPONENT.get());

        // The severity map is parsed from the config string on every use; tiers missing from it
        // get a factor of 1.0.
        Double sevMult = SeverityClassifier.parseTierKeyed(DiseaseConfig.HERB_SEVERITY_MULTIPLIERS.get()).get(disease.tier());
        double severityFactor = sevMult != null ? sevMult : 1.0;

        double raw = resistanceFactor * severityFactor;
        double minFraction = DiseaseConfig.HERB_MIN_EFFECT_FRACTION.get();
        // The raw value, clamped to 0..1, is raised to at least minFraction. With a minFraction of
        // 0.2 and a raw value of 0.5, the result stays 0.5. This is the value before tolerance
        // scaling.
        double base = Math.max(minFraction, Math.max(0.0, Math.min(1.0, raw)));
        // Addiction tolerance: the more a player uses herbs, the less each dose does.
        return base * AddictionHelper.herbToleranceMultiplier(addictionLevel);
    }

    /**
     * Called only after a cure or a soothe.
     */
    private void applyHerbAddiction(Player player, PlayerDiseaseData capability) {
        double perUse = DiseaseConfig.ADDICTION_LEVEL_PER_USE.get();
        AddictionHelper.addAddiction(player, capability, perUse);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fenmenia.herbs.soothes_only")
                .m_130940_(ChatFormatting.YELLOW));
        // The tooltip shows the tier's unscaled base values, not what this player would get after
        // resistance, severity and tolerance.
        tooltip.add(Component.m_237110_("item.fenmenia.herbs.cure_chance",
                (int) (tier.getCureChance() * 100)).m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("item.fenmenia.herbs.scaling")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.fenmenia.herbs.max_resistance",
                (int) (tier.getMaxResistance() * 100)).m_130940_(ChatFormatting.GRAY));
        if (DiseaseConfig.HERB_MOB_CURE_ENABLED.get()) {
            tooltip.add(Component.m_237115_("item.fenmenia.herbs.mob_cure")
                    .m_130940_(ChatFormatting.AQUA));
        }
        tooltip.add(Component.m_237110_("item.fenmenia.herbs.duration",
                tier.getSuppressDuration() / 20).m_130940_(ChatFormatting.GRAY));
        if (DiseaseConfig.ADDICTION_ENABLED.get()) {
            tooltip.add(Component.m_237115_("item.fenmenia.herbs.addictive")
                    .m_130940_(ChatFormatting.DARK_RED));
        }
        if (tier.reducesSeverity()) {
            tooltip.add(Component.m_237115_("item.fenmenia.herbs.reduces_severity")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }
}
