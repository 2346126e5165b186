package net.fenmenia.capability;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * Per-player disease state with manual NBT persistence.
 */
public class PlayerDiseaseData {

    /**
     * Null means not infected; isInfected and NBT persistence both rely on this.
     */
    @Nullable
    public String infectedBy = null;

    public int diseaseTicks = 0;

    /** Ticks elapsed since entering the TERMINAL stage. */
    public int terminalTicks = 0;

    /** True once symptom effects have been applied for the current stage. */
    public boolean symptomsActive = false;

    /** Game time (ticks) at which the player was infected. */
    public long infectedAtGameTime = 0;

    /** Game time before which the player cannot be re-infected. */
    public long immuneUntilGameTime = 0;

    /** Current addiction level. */
    public double addictionLevel = 0.0;

    /** Game time until which symptom effects are suppressed. */
    public long symptomSuppressedUntil = 0;

    /** True if the current suppression also reduces disease severity. */
    public boolean herbReducesSeverity = false;

    /** Internal dirty flag; not persisted. */
    public transient boolean dirty = false;

    public boolean isInfected() {
        return infectedBy != null;
    }

    public void markDirty() {
        this.dirty = true;
    }

    /** Copies all data from another instance. */
    public void copyFrom(PlayerDiseaseData other) {
        this.infectedBy = other.infectedBy;
        this.diseaseTicks = other.diseaseTicks;
        this.infectedAtGameTime = other.infectedAtGameTime;
        this.immuneUntilGameTime = other.immuneUntilGameTime;
        this.terminalTicks = other.terminalTicks;
        this.symptomsActive = other.symptomsActive;
        this.addictionLevel = other.addictionLevel;
        this.symptomSuppressedUntil = other.symptomSuppressedUntil;
        this.herbReducesSeverity = other.herbReducesSeverity;
        // The copy is flagged dirty so the new holder's state is pushed out even though no field
        // changed through it.
        this.dirty = true;
    }

    // -------------------------------------------------------------------------
    // NBT serialization
    // -------------------------------------------------------------------------

    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        // Infection-only fields are written only while infected, so a cured player's tag carries
        // none of them.
        if (this.infectedBy != null) {
            tag.m_128359_("infectedBy", this.infectedBy);
            tag.m_128405_("diseaseTicks", this.diseaseTicks);
            tag.m_128405_("terminalTicks", this.terminalTicks);
            tag.m_128379_("symptomsActive", this.symptomsActive);
            tag.m_128356_("infectedAtGameTime", this.infectedAtGameTime);
        }
        // Addiction, immunity and suppression outlive an infection, so they are written whether or
        // not the player is infected.
        tag.m_128347_("addictionLevel", this.addictionLevel);
        tag.m_128356_("immuneUntilGameTime", this.immuneUntilGameTime);
        tag.m_128356_("symptomSuppressedUntil", this.symptomSuppressedUntil);
        tag.m_128379_("herbReducesSeverity", this.herbReducesSeverity);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // The presence of the infectedBy key alone decides infection; without it every infection
        // field is reset rather than left stale.
        if (tag.m_128441_("infectedBy")) {
            this.infectedBy = tag.m_128461_("infectedBy");
            this.diseaseTicks = tag.m_128451_("diseaseTicks");
            this.terminalTicks = tag.m_128451_("terminalTicks");
            this.symptomsActive = tag.m_128471_("symptomsActive");
            this.infectedAtGameTime = tag.m_128454_("infectedAtGameTime");
        } else {
            this.infectedBy = null;
            this.diseaseTicks = 0;
            this.terminalTicks = 0;
            this.symptomsActive = false;
            this.infectedAtGameTime = 0;
        }
        this.addictionLevel = tag.m_128459_("addictionLevel");
        this.immuneUntilGameTime = tag.m_128454_("immuneUntilGameTime");
        this.symptomSuppressedUntil = tag.m_128454_("symptomSuppressedUntil");
        this.herbReducesSeverity = tag.m_128471_("herbReducesSeverity");
        // A freshly loaded state matches what was saved, so nothing is pending a sync.
        this.dirty = false;
    }
}
