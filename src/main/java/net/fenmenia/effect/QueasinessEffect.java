package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful status effect carrying only a category and display colour, adding no per-tick behaviour.
 */
public class QueasinessEffect extends MobEffect {
    public QueasinessEffect() {
        // queasy green
        super(MobEffectCategory.HARMFUL, 0x88A04F);
    }
}
