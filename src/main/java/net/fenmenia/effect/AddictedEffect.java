/*
 * Harmful status effect defined only by its category and display colour, with no tick behaviour.
 */
package net.fenmenia.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AddictedEffect extends MobEffect {
    public AddictedEffect() {
        super(MobEffectCategory.HARMFUL, 0x4A0078);
    }
}
