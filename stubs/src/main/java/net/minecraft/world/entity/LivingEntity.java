// Stand-in for net.minecraft.world.entity.LivingEntity (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** A living entity: health and attributes, effects, damage and healing, equipment, item use. */
public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    /** item use in progress (host ticks it) */
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Only these two attributes exist, so m_21051_ gives null for any other; vanilla fills the
        // map from each type's registered attribute defaults.
        AttributeInstance maxHealth = new AttributeInstance(Attributes.f_22276_);
        maxHealth.setBaseValue(type.getMaxHealth());
        attributes.put(Attributes.f_22276_, maxHealth);
        attributes.put(Attributes.f_22283_, new AttributeInstance(Attributes.f_22283_));
        health = (float) maxHealth.getValue();
    }

    // ---- attributes and health ----

    /** getAttribute (null when the entity lacks it) */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** getHealth */
    public float m_21223_() { return health; }

    /** setHealth, clamped to [0, max] */
    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(value, m_21233_())); }

    /** getMaxHealth */
    public float m_21233_() { return (float) attributes.get(Attributes.f_22276_).getValue(); }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    /**
     * hurt: LivingHurtEvent (cancel = no damage, amount changeable), then LivingDamageEvent, lower
     * health; at 0 LivingDeathEvent and the entity is dead.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved() || dead || isDeadOrDying()) return false;
        // No LivingAttackEvent is posted, and no armour, resistance, absorption or invulnerability
        // ticks apply; Forge fires LivingAttackEvent first and reduces the amount between the hurt
        // and damage events.
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (amount <= 0.0F) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        amount = damage.getAmount();
        if (amount <= 0.0F) return false;
        m_21153_(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** die: LivingDeathEvent; when not canceled the entity is dead */
    public void die(DamageSource source) {
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) return;
        // Nothing else follows: no loot, no kill credit, no removal; vanilla drops loot and later
        // removes the body.
        dead = true;
    }

    /** heal: LivingHealEvent (cancelable, amount changeable) */
    public void heal(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        float h = m_21223_();
        if (h > 0.0F) m_21153_(h + amount);
    }

    // ---- effects ----

    /** addEffect: a higher amplifier replaces, the same with a longer duration extends */
    public boolean m_7292_(MobEffectInstance instance) {
        // No MobEffectEvent.Applicable or Added is posted and no entity is immune; Forge posts
        // both and can refuse the effect.
        MobEffect effect = instance.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            MobEffectInstance copy = new MobEffectInstance(instance);
            activeEffects.put(effect, copy);
            effect.addAttributeModifiers(this, copy.getAmplifier());
            clampHealth();
            return true;
        }
        if (old.update(instance)) {
            effect.removeAttributeModifiers(this);
            effect.addAttributeModifiers(this, old.getAmplifier());
            clampHealth();
            return true;
        }
        return false;
    }

    /** host-side: put the effect as given, replacing any instance of it */
    public void forceAddEffect(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        if (activeEffects.remove(effect) != null) effect.removeAttributeModifiers(this);
        MobEffectInstance copy = new MobEffectInstance(instance);
        activeEffects.put(effect, copy);
        effect.addAttributeModifiers(this, copy.getAmplifier());
        clampHealth();
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        // No MobEffectEvent.Remove is posted, so nothing can veto the removal, and
        // removeAllEffects goes through here too; Forge posts it and stops when it is canceled.
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.removeAttributeModifiers(this);
        clampHealth();
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** getActiveEffects (live view) */
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    /** removeAllEffects */
    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) return false;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) m_21195_(effect);
        return true;
    }

    /**
     * Each effect: tick gate m_6584_ -> m_6742_, countdown; on expiry MobEffectEvent.Expired is
     * posted, then the effect goes (unless a listener replaced it with a fresh one).
     */
    public void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values())) {
            MobEffect effect = inst.m_19544_();
            if (activeEffects.get(effect) != inst) continue;
            if (!inst.tick(this)) {
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, inst));
                MobEffectInstance now = activeEffects.get(effect);
                if (now == inst && now.getDuration() <= 0 && !now.isInfiniteDuration()) {
                    m_21195_(effect);
                }
            }
        }
    }

    private void clampHealth() {
        if (health > m_21233_()) health = m_21233_();
    }

    // ---- equipment and hands ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        ItemStack s = equipment.get(slot);
        return s == null ? ItemStack.f_41583_ : s;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    // ---- item use ----

    /**
     * startUsingItem: the held stack and its item's m_8105_ duration become the use in progress
     * (the console host posts LivingEntityUseItemEvent.Start and ticks it)
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        int duration = stack.m_41720_().m_8105_(stack);
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
    }

    public void startUsingItem(InteractionHand hand) { m_6672_(hand); }

    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void setUseItemRemainingTicks(int ticks) { useItemRemaining = ticks; }
    public boolean isUsingItem() { return !useItem.m_41619_(); }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** host-side: one tick of the use in progress; true when its time is up */
    public boolean tickUsingItem() {
        if (!isUsingItem()) return false;
        if (useItemRemaining > 0) useItemRemaining--;
        return useItemRemaining <= 0;
    }

    // ---- sight ----

    /** hasLineOfSight: false when a placed solid block lies on the segment between the eyes */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Level level = m_9236_();
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 128.0) return false;
        // The segment is sampled at 0.1-block steps, checking each block cell entered; vanilla
        // ray-traces against block collision shapes.
        int steps = Math.max(1, (int) Math.ceil(length / 0.1));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t);
            if (pos.equals(last)) continue;
            last = pos;
            BlockState state = level.m_8055_(pos);
            if (!state.isAir() && state.m_60838_(level, pos)) return false;
        }
        return true;
    }

    // ---- save ----

    /** host-side save: entity data plus health and active effects */
    @Override
    public CompoundTag save(CompoundTag tag) {
        super.save(tag);
        tag.m_128350_("Health", health);
        ListTag effects = new ListTag();
        for (MobEffectInstance inst : activeEffects.values()) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_());
            if (id == null) continue;
            CompoundTag e = new CompoundTag();
            e.m_128359_("id", id.toString());
            e.m_128405_("Duration", inst.m_19557_());
            e.m_128405_("Amplifier", inst.getAmplifier());
            e.m_128379_("Ambient", inst.isAmbient());
            e.m_128379_("ShowParticles", inst.isVisible());
            e.m_128379_("ShowIcon", inst.showIcon());
            effects.add(e);
        }
        tag.m_128365_("ActiveEffects", effects);
        return tag;
    }

    /** host-side load of what save wrote (effects first, so max health is right for the health) */
    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag e = effects.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(e.m_128461_("id"));
            MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (effect == null) continue;
            forceAddEffect(new MobEffectInstance(effect, e.m_128451_("Duration"), e.m_128451_("Amplifier"),
                    e.m_128471_("Ambient"), e.m_128471_("ShowParticles"), e.m_128471_("ShowIcon")));
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    // ---- tick ----

    /** tick: tickCount++, LivingEvent.LivingTickEvent (cancel = skip the rest), effects */
    @Override
    public void tick() {
        // The tick count advances before LivingTickEvent, so a canceled tick still counts; in
        // Forge the event comes first and canceling it skips the count too.
        super.tick();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        if (isRemoved()) return;
        tickEffects();
        clampHealth();
    }
}
