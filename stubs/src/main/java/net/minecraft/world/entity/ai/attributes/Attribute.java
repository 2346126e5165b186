// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.ai.attributes;

/** An attribute: default value and range. */
public class Attribute {
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }

    /** clamps a computed value into the range */
    public double sanitizeValue(double value) {
        // Clamps in this class itself. Minecraft's base Attribute returns the value unchanged, and
        // only RangedAttribute clamps it.
        if (Double.isNaN(value)) return min;
        return Math.max(min, Math.min(max, value));
    }
}
