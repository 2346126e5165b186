/*
 * Immutable description of one generated disease, with its conversion to and from an NBT compound.
 * toNbt writes every component under fixed keys, storing enums by constant name and symptom ids as
 * strings. fromNbt reverses this and fills gaps in older entries: it splits a legacy
 * latency/incubation pair into three stage durations, and computes tier and terminal through
 * SeverityClassifier when they are not stored. DiseaseWorldData saves a list of these tags and
 * rebuilds diseases from them on load.
 */
package net.fenmenia.data;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;

public record Disease(
        String name,
        int stage1Ticks,
        int stage2Ticks,
        int stage3Ticks,
        float infectivity,
        float resistance,
        EnumSet<DistributionType> distribution,
        List<ResourceLocation> symptoms,
        CureRecipe cureRecipe,
        SeverityTier tier,
        TerminalSymptom terminalSymptom
) {

    /**
     * Total ticks across the three timed stages.
     */
    public int totalTimedTicks() {
        // Plain int sum of the three stages, e.g. 100 + 200 + 300 gives 600 ticks.
        return stage1Ticks + stage2Ticks + stage3Ticks;
    }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("name", name);
        tag.m_128405_("stage1Ticks", stage1Ticks);
        tag.m_128405_("stage2Ticks", stage2Ticks);
        tag.m_128405_("stage3Ticks", stage3Ticks);
        tag.m_128350_("infectivity", infectivity);
        tag.m_128350_("resistance", resistance);

        ListTag distList = new ListTag();
        // EnumSet iterates in declaration order, so the written list order is fixed regardless of
        // insertion order.
        for (DistributionType d : distribution) {
            distList.add(StringTag.m_129297_(d.name()));
        }
        tag.m_128365_("distribution", distList);

        ListTag symptomList = new ListTag();
        for (ResourceLocation s : symptoms) {
            symptomList.add(StringTag.m_129297_(s.toString()));
        }
        tag.m_128365_("symptoms", symptomList);

        // The recipe serializes itself, so cureRecipe must be non-null here or this throws.
        tag.m_128365_("cureRecipe", cureRecipe.toNbt());
        tag.m_128359_("severityTier", tier.name());
        tag.m_128359_("terminalSymptom", terminalSymptom.name());
        return tag;
    }

    public static Disease fromNbt(CompoundTag tag) {
        String name = tag.m_128461_("name");

        int stage1;
        int stage2;
        int stage3;
        // The presence of stage1Ticks alone selects the three-stage layout; stage2Ticks and
        // stage3Ticks are then read without checking.
        if (tag.m_128441_("stage1Ticks")) {
            stage1 = tag.m_128451_("stage1Ticks");
            stage2 = tag.m_128451_("stage2Ticks");
            stage3 = tag.m_128451_("stage3Ticks");
        } else {
            // Legacy `latency`/`incubation` pair -> three stages
            int latency = tag.m_128451_("latency");
            int incubation = tag.m_128451_("incubation");
            // Latency becomes stage one and incubation is halved, with any odd tick going to stage
            // three: incubation 7 gives stages of 3 and 4, so the total is still latency plus
            // incubation.
            stage1 = latency;
            stage2 = incubation / 2;
            stage3 = incubation - incubation / 2;
        }

        float infectivity = tag.m_128457_("infectivity");
        float resistance = tag.m_128457_("resistance");

        EnumSet<DistributionType> dist = EnumSet.noneOf(DistributionType.class);
        ListTag distList = tag.m_128437_("distribution", 8);
        for (int i = 0; i < distList.size(); i++) {
            try {
                // Names that match no constant are dropped, so one bad entry doesn't fail the
                // whole disease.
                dist.add(DistributionType.valueOf(distList.m_128778_(i)));
            } catch (IllegalArgumentException ignored) {
            }
        }

        List<ResourceLocation> symptoms = new ArrayList<>();
        ListTag symptomList = tag.m_128437_("symptoms", 8);
        for (int i = 0; i < symptomList.size(); i++) {
            symptoms.add(ResourceLocation.parse(symptomList.m_128778_(i)));
        }

        CureRecipe cureRecipe = CureRecipe.fromNbt(tag.m_128469_("cureRecipe"));

        // Entries without a stored tier/terminal get them derived from the current config.
        SeverityTier tier = tag.m_128441_("severityTier")
                ? SeverityTier.parse(tag.m_128461_("severityTier"), SeverityClassifier.classify(symptoms, infectivity, resistance))
                : SeverityClassifier.classify(symptoms, infectivity, resistance);
        // Uses the tier resolved just above, so a stored tier, not a freshly classified one,
        // decides whether a terminal applies.
        TerminalSymptom terminal = tag.m_128441_("terminalSymptom")
                ? TerminalSymptom.parse(tag.m_128461_("terminalSymptom"), SeverityClassifier.assignTerminal(symptoms, tier, infectivity, resistance))
                : SeverityClassifier.assignTerminal(symptoms, tier, infectivity, resistance);

        return new Disease(name, stage1, stage2, stage3, infectivity, resistance, dist, symptoms, cureRecipe, tier, terminal);
    }

    public boolean hasDistribution(DistributionType type) {
        return distribution.contains(type);
    }
}
