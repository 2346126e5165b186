// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * equals and hashCode are not overridden, so modifiers compare by identity; vanilla compares them
 * by id.
 */
public class AttributeModifier {
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }

    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    /** getAmount */
    public double m_22218_() { return amount; }
    public double getAmount() { return amount; }
    public UUID getId() { return id; }
    public String getName() { return name; }
    public Operation getOperation() { return operation; }
}
