// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/** One attribute of one entity: base value plus modifiers keyed by UUID. */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    /** getBaseValue */
    public double m_22115_() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /** addPermanentModifier (an existing modifier with the same id is replaced) */
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.getId(), modifier); }

    /** removeModifier(UUID) */
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /** base + additions, then * (1 + sum of MULTIPLY_BASE), then * (1 + each MULTIPLY_TOTAL), clamped. */
    public double getValue() {
        // Recomputed on every call here, while Minecraft caches the value until the base or a
        // modifier changes.
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        }
        double value = base;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.getAmount();
        }
        return attribute.sanitizeValue(value);
    }
}
