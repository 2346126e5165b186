package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful status effect defined only by its category and display colour, with no tick behaviour.
 */
public class IllEffect extends MobEffect {
    public IllEffect() {
        super(MobEffectCategory.HARMFUL, 0x6BA84F);
    }
}
