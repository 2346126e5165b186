// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.ai.attributes;

/** An attribute: id, default value and range. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String getDescriptionId() { return descriptionId; }
    public double getDefaultValue() { return defaultValue; }

    /** clamps a computed value into the range */
    public double sanitizeValue(double value) {
        if (Double.isNaN(value)) return min;
        return Math.max(min, Math.min(max, value));
    }

    @Override public String toString() { return descriptionId; }
}
