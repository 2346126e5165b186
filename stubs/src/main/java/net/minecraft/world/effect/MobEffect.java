// Stand-in for net.minecraft.world.effect.MobEffect (plain host stand-in, not the real Minecraft).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

/** A mob effect: category, attribute modifiers, optional periodic tick (the colour is not kept). */
public class MobEffect {
    private final MobEffectCategory category;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    @Nullable private String descriptionId;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /** addAttributeModifier: registers a modifier applied while the effect is active */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        // Named after the class here; Minecraft names the modifier by the description id.
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), descriptionIdOrClass(), amount, operation));
        return this;
    }

    /** getAttributeModifierValue: amount applied for the given amplifier */
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }

    /** isDurationEffectTick: whether m_6742_ runs at this remaining duration */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /** applyEffectTick */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** getDescriptionId: "effect.<ns>.<path>" from the registry id */
    public String m_19481_() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // Not cached, so a later call can see the registered id; Minecraft caches
            // "effect.unregistered_sadface".
            if (id == null) return "effect.unregistered";
            descriptionId = "effect." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    /** getDisplayName */
    public Component m_19482_() {
        return Component.m_237115_(m_19481_());
    }

    /** getCategory */
    public MobEffectCategory m_19483_() {
        return category;
    }

    /** host-side: apply this effect's modifiers to the entity with amounts from m_7048_ */
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst == null) continue;
            AttributeModifier base = e.getValue();
            inst.m_22120_(base.getId());
            inst.m_22118_(new AttributeModifier(base.getId(), base.getName(),
                    m_7048_(amplifier, base), base.getOperation()));
        }
    }

    /** host-side: remove this effect's modifiers from the entity */
    public void removeAttributeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = entity.m_21051_(e.getKey());
            if (inst != null) inst.m_22120_(e.getValue().getId());
        }
    }

    private String descriptionIdOrClass() {
        return getClass().getSimpleName();
    }
}
