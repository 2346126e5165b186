// Stand-in for net.minecraft.world.effect.MobEffectInstance (plain host stand-in, not the real Minecraft).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** An active effect: effect, remaining duration, amplifier and display flags. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    /** getEffect */
    public MobEffect m_19544_() { return effect; }
    /** getDuration */
    public int m_19557_() { return duration; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean showIcon() { return showIcon; }

    /** host-side: -1 = infinite */
    public boolean isInfiniteDuration() { return duration == -1; }

    /**
     * host-side update when the same effect is added again: a higher amplifier replaces, the same
     * amplifier with a longer duration extends. Returns true when something changed.
     */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // A weaker but longer effect is simply dropped here; vanilla keeps it as a hidden effect
        // that returns when the stronger one ends.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && (other.duration > duration || other.duration == -1) && duration != -1) {
            duration = other.duration;
            changed = true;
        }
        if (changed) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
        }
        return changed;
    }

    /** host-side per-tick step: tick gate m_6584_ then m_6742_, then count down. False once expired. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0 || duration == -1) {
            if (effect.m_6584_(duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            if (duration > 0) duration--;
        }
        return duration > 0 || duration == -1;
    }
}
