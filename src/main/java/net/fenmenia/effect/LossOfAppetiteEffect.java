package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful status effect carrying only a category and display colour, adding no per-tick behaviour.
 */
public class LossOfAppetiteEffect extends MobEffect {
    public LossOfAppetiteEffect() {
        super(MobEffectCategory.HARMFUL, 0x8A7B4F);
    }
}
