// Stand-in for net.minecraft.world.food.FoodData (plain host stand-in, not the real Minecraft).
package net.minecraft.world.food;

/** Food level (0..20), saturation (0..food level) and exhaustion; 4 exhaustion costs 1 saturation, then 1 food. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    /** eat(nutrition, saturationModifier) */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    /** getFoodLevel */
    public int m_38702_() { return foodLevel; }
    /** setFoodLevel */
    public void m_38705_(int level) { foodLevel = level; }
    /** getSaturationLevel */
    public float m_38722_() { return saturationLevel; }
    /** setSaturation */
    public void m_38717_(float saturation) { saturationLevel = saturation; }
    /** addExhaustion (capped at 40) */
    public void m_38703_(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
    public float getExhaustionLevel() { return exhaustionLevel; }
    public void setExhaustion(float exhaustion) { exhaustionLevel = exhaustion; }

    /** host-side per-tick: spends exhaustion on saturation, then on food */
    public void tick() {
        // No regeneration, starvation or Peaceful check here. Minecraft's tick also does those.
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }
}
