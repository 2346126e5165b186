package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful status effect carrying only a category and display colour, adding no per-tick behaviour.
 */
public class WeakenedImmunityEffect extends MobEffect {
    public WeakenedImmunityEffect() {
        super(MobEffectCategory.HARMFUL, 0x6B8E23);
    }
}
