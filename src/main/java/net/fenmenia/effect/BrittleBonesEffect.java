/*
 * Harmful status effect defined only by its category and display colour, with no tick behaviour.
 */
package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BrittleBonesEffect extends MobEffect {
    public BrittleBonesEffect() {
        super(MobEffectCategory.HARMFUL, 0xE8E0CC);
    }
}
