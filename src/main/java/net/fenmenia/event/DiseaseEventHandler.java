package net.fenmenia.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.fenmenia.DiseaseMod;
import net.fenmenia.api.event.DiseaseCreatedEvent;
import net.fenmenia.api.event.DiseaseCuredEvent;
import net.fenmenia.api.event.DiseaseInfectEvent;
import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.CureGenerator;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.DistributionType;
import net.fenmenia.data.SymptomCureLoader;
import net.fenmenia.data.SymptomSeverity;
import net.fenmenia.data.TransmissionType;
import net.fenmenia.init.ModEffects;
import net.fenmenia.item.MedicalHerbsItem;
import net.fenmenia.item.SyringeItem;
import net.fenmenia.item.TonicItem;
import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.SyncDiseaseListPacket;
import net.fenmenia.network.SyncMedicineBasesPacket;
import net.fenmenia.network.SyncPlayerDiseasePacket;
import net.fenmenia.network.SyncSymptomCuresPacket;
import net.fenmenia.util.AddictionHelper;
import net.fenmenia.util.DiseaseHelper;
import net.fenmenia.util.TerminalSymptomHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All Forge event subscribers for the disease system, consolidated.
 * <p>
 * The private {@code tick*} helpers ({@link #tickProgression}, {@link #tickVicinity},
 * {@link #tickClutter}, ...) are the bodies of {@link TickEvent.PlayerTickEvent} /
 * {@link LivingEvent.LivingTickEvent}; {@code spreadAirborneFrom} / {@code catchAirborneFromNearby}
 * are the two directions of the airborne vector.
 */
@Mod.EventBusSubscriber(modid = "fenmenia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DiseaseEventHandler {

    /** Effects an entity had the moment its clearing-item use began, restored at finish. */
    private static final Map<UUID, List<MobEffectInstance>> CLEAR_EFFECT_SNAPSHOT = new HashMap<>();

    private DiseaseEventHandler() { }

    // -------------------------------------------------------------------------
    // Datapack reload → server-authoritative cure data + recipe refresh + sync
    // -------------------------------------------------------------------------

    /**
     * Registers {@link SymptomCureLoader} so it runs on every datapack (re)load.
     */
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(SymptomCureLoader.INSTANCE);
    }

    /**
     * Sends the loaded cure map and medicine bases to clients.
     * <ol>
     *   <li>For a single joining player, only the cure map and bases are sent.</li>
     *   <li>On a broadcast reload, cure recipes that no longer match the ingredient pools are
     *       regenerated first, then cures, bases and the disease list go to every player.</li>
     * </ol>
     */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        SyncSymptomCuresPacket curesPacket = new SyncSymptomCuresPacket(SymptomCureLoader.INSTANCE.getCureMap());
        // Tier bases come from the config, not the reload listener, so they always ship with the cure map.
        SyncMedicineBasesPacket basesPacket = new SyncMedicineBasesPacket(new ArrayList<>(DiseaseConfig.TIER_BASES.get()));

        if (event.getPlayer() != null) {
            // Single player joining - the disease list is sent by onPlayerLogin.
            PacketHandler.sendToPlayer(curesPacket, event.getPlayer());
            PacketHandler.sendToPlayer(basesPacket, event.getPlayer());
            return;
        }

        // Broadcast reload: refresh recipes against the current pools...
        SyncDiseaseListPacket diseasePacket = null;
        // Only the overworld's data is refreshed and sent. If the overworld is missing, only cures
        // and bases go out.
        ServerLevel overworld = event.getPlayerList().m_7873_().m_129880_(Level.f_46428_);
        if (overworld != null) {
            DiseaseWorldData data = DiseaseWorldData.getOrCreate(overworld);
            // Recipes are refreshed before the list packet is built, so clients receive the
            // regenerated recipes.
            int refreshed = data.refreshRecipesForPools();
            if (refreshed > 0) {
                DiseaseMod.LOGGER.info("Reload: regenerated {} cure recipe(s) to match the updated ingredient pools", refreshed);
            }
            diseasePacket = new SyncDiseaseListPacket(data.getAllDiseases());
        }
        // ...then mirror the data to everyone.
        for (ServerPlayer p : event.getPlayerList().m_11314_()) {
            PacketHandler.sendToPlayer(curesPacket, p);
            PacketHandler.sendToPlayer(basesPacket, p);
            if (diseasePacket != null) PacketHandler.sendToPlayer(diseasePacket, p);
        }
    }

    // -------------------------------------------------------------------------
    // Capability attach + persistence across respawn/dimension changes
    // -------------------------------------------------------------------------

    /**
     * Attaches a fresh {@link PlayerDiseaseData} capability to every {@link LivingEntity}.
     */
    @SubscribeEvent
    public static void onAttachEntityCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof LivingEntity) {
            DiseaseCapabilityProvider provider = new DiseaseCapabilityProvider();
            event.addCapability(DiseaseCapabilityProvider.REGISTRY_KEY, provider);
            // invalidate is tied to the entity's capability invalidation, so lazy handles do not
            // outlive the entity.
            event.addListener(provider::invalidate);
        }
    }

    /**
     * Copies the disease capability data from the old player entity to the new one when the player
     * is cloned, so infection state persists through death.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        event.getOriginal().getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(oldCap -> {
            event.getEntity().getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(newCap -> {
                newCap.copyFrom(oldCap);
            });
        });
    }

    /**
     * Syncs capability data and the disease catalogue to the client upon player login.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            syncPlayerAndDiseases(sp);
        }
    }

    /**
     * Re-syncs data after respawn. Because capabilities survive death via
     * {@link #onPlayerClone}, the player may respawn still infected. When
     * {@link net.fenmenia.config.DiseaseConfig#DEATH_RESETS_TO_STAGE1 DEATH_RESETS_TO_STAGE1}
     * is on and the respawn follows a death (not leaving the End), the progression is reset to
     * the start; the ill effect is then reapplied via {@link DiseaseHelper#reapplyIllEffect}.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                if (!cap.isInfected()) return;
                Disease disease = DiseaseWorldData.getOrCreate(sp.m_284548_()).getDisease(cap.infectedBy);
                if (disease == null) return;
                // isEndConquered is true when the player returns from the End without dying, so
                // progress is kept in that case.
                if (!event.isEndConquered() && DiseaseConfig.DEATH_RESETS_TO_STAGE1.get()) {
                    cap.diseaseTicks = 0;
                    cap.terminalTicks = 0;
                    cap.symptomsActive = false;
                    cap.symptomSuppressedUntil = 0L;
                    cap.herbReducesSeverity = false;
                    cap.markDirty();
                }
                // The ill effect is reapplied whether or not progress was reset, because a
                // respawned player starts with no effects.
                DiseaseHelper.reapplyIllEffect(sp, cap, disease);
            });
            syncPlayer(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            syncPlayer(sp);
        }
    }

    /** Syncs player capability state and the entire disease catalogue. */
    private static void syncPlayerAndDiseases(ServerPlayer sp) {
        syncPlayer(sp);
        PacketHandler.sendToPlayer(new SyncDiseaseListPacket(
                DiseaseWorldData.getOrCreate(sp.m_284548_()).getAllDiseases()), sp);
    }

    /** Syncs only the player capability state (disease data unchanged). */
    private static void syncPlayer(ServerPlayer sp) {
        sp.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            PacketHandler.sendToPlayer(new SyncPlayerDiseasePacket(cap), sp);
        });
    }

    /**
     * Broadcasts the full disease catalogue to every connected player so client disease lists
     * stay up to date.
     */
    @SubscribeEvent
    public static void onDiseaseCreated(DiseaseCreatedEvent event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            PacketHandler.sendToAllPlayers(new SyncDiseaseListPacket(
                    DiseaseWorldData.getOrCreate(serverLevel).getAllDiseases()));
        }
    }

    // -------------------------------------------------------------------------
    // World load → normalise recipes, refresh pools, auto-populate empty worlds
    // -------------------------------------------------------------------------

    /**
     * When the overworld loads, run the maintenance passes that need a live world + datapack:
     * <ol>
     *   <li><b>Normalise</b> recipes to the configured ingredient count.</li>
     *   <li><b>Refresh</b> recipes that went stale against the current ingredient pools.</li>
     *   <li>If the world has zero diseases and auto-populate is on, seed
     *       {@link net.fenmenia.config.DiseaseConfig#AUTO_POPULATE_COUNT AUTO_POPULATE_COUNT}
     *       starter diseases via {@link CureGenerator#generateRandomDisease}.</li>
     * </ol>
     */
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // Maintenance and seeding only run for the overworld, where the disease world data is read
        // and written.
        if (serverLevel.m_46472_() != Level.f_46428_) return;

        DiseaseWorldData data = DiseaseWorldData.getOrCreate(serverLevel);

        int normalised = data.normalizeRecipes();
        if (normalised > 0) {
            DiseaseMod.LOGGER.info("Normalised {} disease cure recipe(s) to the configured ingredient count", normalised);
        }
        int refreshed = data.refreshRecipesForPools();
        if (refreshed > 0) {
            DiseaseMod.LOGGER.info("Regenerated {} disease cure recipe(s) that went stale against the current ingredient pools", refreshed);
        }

        // Seeding only happens in a world with zero diseases, and that is checked after the
        // maintenance passes.
        if (!data.isEmpty()) return;
        if (!DiseaseConfig.AUTO_POPULATE_ON_EMPTY_WORLD.get()) return;

        int count = DiseaseConfig.AUTO_POPULATE_COUNT.get();
        for (int i = 0; i < count; i++) {
            String name = generateDiseaseName(serverLevel);
            Disease disease = CureGenerator.generateRandomDisease(serverLevel.f_46441_, name);
            data.addDisease(disease);
            // Each seeded disease posts the created event, so every one triggers a full list
            // broadcast to the players.
            MinecraftForge.EVENT_BUS.post(new DiseaseCreatedEvent(serverLevel, disease));
        }
    }

    // -------------------------------------------------------------------------
    // The one PlayerTickEvent - all player-side spread/progression
    // -------------------------------------------------------------------------

    /**
     * Server-side player tick (Forge's {@link TickEvent.PlayerTickEvent} fires for both logical
     * sides; we gate to the server). Runs the player-side interval work - disease progression,
     * airborne spread, water/rain exposure - then the appetite saturation cap, addiction decay
     * and capability sync.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        int id          = player.m_19879_();
        int progressInterval = DiseaseConfig.PROGRESSION_CHECK_INTERVAL.get();

        // The entity id offsets each player's checks so they don't all land on the same tick.
        if ((player.f_19797_ + id) % progressInterval == 0) {
            tickProgression(player);
        }

        if (DiseaseConfig.VICINITY_ENABLED.get()) {
            int vicinityInterval = DiseaseConfig.VICINITY_CHECK_INTERVAL.get();
            if ((player.f_19797_ + id) % vicinityInterval == 0) {
                tickVicinity(player);
            }
        }

        if (DiseaseConfig.ENV_ENABLED.get()) {
            int envInterval = DiseaseConfig.ENV_CHECK_INTERVAL.get();
            if ((player.f_19797_ + id) % envInterval == 0) {
                tickEnvironment(player);
            }
        }

        if (player.m_21023_(ModEffects.LOSS_OF_APPETITE.get())) {
            float ceiling = DiseaseConfig.APPETITE_MAX_SATURATION.get().floatValue();
            FoodData data = player.m_36324_();
            // Applied every tick while the effect lasts. Saturation gained from any source is
            // clipped back to the ceiling, even when it does not come through onFoodEatenAppetite.
            if (data.m_38722_() > ceiling) {
                data.m_38717_(ceiling);
            }
        }

        if (player instanceof ServerPlayer sp) {
            sp.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                // Addiction decays while clean (no Addicted/Withdrawal effect).
                if (DiseaseConfig.ADDICTION_ENABLED.get()
                        && cap.addictionLevel > 0
                        && (sp.f_19797_ + id) % DiseaseConfig.ADDICTION_ABSTINENCE_DECAY_INTERVAL.get() == 0
                        && !sp.m_21023_(ModEffects.ADDICTED.get())
                        && !sp.m_21023_(ModEffects.WITHDRAWAL.get())) {
                    // Clamped at 0, so a decay amount larger than the remaining level never drives
                    // addiction negative.
                    cap.addictionLevel = Math.max(0,
                            cap.addictionLevel - DiseaseConfig.ADDICTION_ABSTINENCE_DECAY_AMOUNT.get());
                    cap.markDirty();
                }
                // The dirty flag collects changes from every earlier step this tick, as well as
                // from other handlers, into at most one sync packet per player per tick.
                if (cap.dirty) {
                    PacketHandler.sendToPlayer(new SyncPlayerDiseasePacket(cap), sp);
                    cap.dirty = false;
                }
            });
        }
    }

    // -------------------------------------------------------------------------
    // The one LivingTickEvent - mob progression + mob-side vicinity + clutter
    // -------------------------------------------------------------------------

    /**
     * Mob-side tick: progression, mob-to-mob airborne spread and clutter, each on its own
     * configured interval. {@link LivingEvent.LivingTickEvent} also fires for players, who are
     * handled by {@link #onPlayerTick} instead.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Skipping players here keeps them from running progression twice per tick, once here and
        // once in onPlayerTick.
        if (entity instanceof Player) return; // players handled by onPlayerTick
        if (entity.m_9236_().m_5776_()) return;

        // This is the same tick-plus-id offset as the player tick, so a mob's interval checks are
        // spread across different ticks.
        int key = entity.f_19797_ + entity.m_19879_();
        if (key % DiseaseConfig.PROGRESSION_CHECK_INTERVAL.get() == 0) {
            tickProgression(entity);
        }
        if (DiseaseConfig.VICINITY_ENABLED.get()
                && DiseaseConfig.VICINITY_MOB_TO_MOB.get()
                && DiseaseConfig.VICINITY_INFECT_MOBS.get()
                && key % DiseaseConfig.VICINITY_MOB_INTERVAL.get() == 0) {
            tickMobVicinity(entity);
        }
        if (DiseaseConfig.CLUTTER_ENABLED.get()
                && key % DiseaseConfig.CLUTTER_CHECK_INTERVAL.get() == 0) {
            tickClutter(entity);
        }
    }

    /**
     * Crowding vector: when enough infectable mobs are packed around {@code mob}, one random
     * uninfected, non-immune mob among them may catch a disease. The chance per check is divided
     * by the crowd size, since every mob in the crowd runs this check.
     */
    private static void tickClutter(LivingEntity mob) {
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        if (!DiseaseHelper.isInfectable(mob)) return;
        boolean skipPassengers = DiseaseConfig.CLUTTER_IGNORE_PASSENGERS.get();
        if (skipPassengers && mob.m_20159_()) return;

        DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(level);
        // With no diseases in the world, don't roll unless runtime disease generation is on.
        if (worldData.isEmpty() && !DiseaseConfig.GENERATE_NEW_DISEASE.get()) return;

        double h = DiseaseConfig.CLUTTER_RANGE_HORIZONTAL.get();
        double v = DiseaseConfig.CLUTTER_RANGE_VERTICAL.get();
        AABB box = AABB.m_165882_(mob.m_20182_(), h * 2, v * 2, h * 2);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box,
                e -> !(e instanceof Player) && DiseaseHelper.isInfectable(e)
                        && (!skipPassengers || !e.m_20159_()));

        int crowd = nearby.size();
        if (crowd < DiseaseConfig.CLUTTER_THRESHOLD.get()) return;
        // The chance is divided by the crowd size because every mob in the crowd makes this roll.
        // For example, a chance of 0.3 with 10 mobs gives 0.03 per mob per check, which is about
        // 0.3 across the crowd.
        if (level.f_46441_.m_188500_() >= DiseaseConfig.CLUTTER_CHANCE.get() / crowd) return;

        // Only the first scan entries of the level's query result are considered, so in large
        // crowds candidates come from that prefix rather than the whole crowd.
        int scan = Math.min(crowd, DiseaseConfig.VICINITY_ENTITY_CAP.get());
        List<LivingEntity> candidates = new ArrayList<>();
        // The box is centred on mob, and mob passes the filter itself, so it can be picked as its
        // own victim.
        for (int i = 0; i < scan; i++) {
            LivingEntity e = nearby.get(i);
            if (DiseaseHelper.isPlagueDoctorImmune(e)) continue;
            if (e.getCapability(DiseaseCapabilityProvider.DISEASE_CAP)
                    .map(c -> !c.isInfected() && !DiseaseHelper.isImmune(c, e)).orElse(false)) {
                candidates.add(e);
            }
        }
        if (candidates.isEmpty()) return;

        LivingEntity victim = candidates.get(level.f_46441_.m_188503_(candidates.size()));
        rollInfectionDisease(level, worldData, level.f_46441_).ifPresent(disease ->
                victim.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                    // Checked again because rolling the disease may post DiseaseCreatedEvent, and
                    // a listener could infect the victim in between.
                    if (cap.isInfected()) return;
                    DiseaseInfectEvent evt = new DiseaseInfectEvent(victim, disease, TransmissionType.CLUTTER);
                    // A cancelled DiseaseInfectEvent vetoes the clutter infection with no message.
                    if (MinecraftForge.EVENT_BUS.post(evt)) return;
                    DiseaseHelper.applyInfection(victim, cap, disease);
                })
        );
    }

    /**
     * Carrier-side vicinity for a mob carrier: a contagious mob with an airborne disease spreads it
     * to nearby mobs (never to players) via {@link #spreadAirborneFrom}.
     */
    private static void tickMobVicinity(LivingEntity mob) {
        if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (DiseaseConfig.VICINITY_IGNORE_PASSENGERS.get() && mob.m_20159_()) return;

        mob.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            // This tests infectedBy directly rather than isInfected(), so any entity with a
            // disease id set counts as a carrier.
            if (cap.infectedBy == null) return;
            Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
            if (disease == null) return;
            if (!disease.hasDistribution(DistributionType.AIRBORNE)) return;
            if (DiseaseHelper.currentStage(cap, disease) < DiseaseConfig.VICINITY_MIN_CONTAGIOUS_STAGE.get()) return;
            // Players are excluded because players catch airborne disease from mobs through
            // catchAirborneFromNearby on their own tick.
            spreadAirborneFrom(mob, serverLevel, disease, /* includePlayers = */ false);
        });
    }

    /**
     * Advances an infected entity's disease progression by one
     * {@link DiseaseConfig#PROGRESSION_CHECK_INTERVAL} step: rolls natural recovery, advances the
     * disease timeline, activates symptoms at stage 4, applies symptoms on their own interval
     * (mild-only while suppressed by herbs) and hands stage-4 entities with an active terminal
     * symptom to {@link TerminalSymptomHandler}.
     */
    private static void tickProgression(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (!cap.isInfected()) return;

            DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(serverLevel);
            Disease disease = worldData.getDisease(cap.infectedBy);
            // A disease id that no longer resolves in the world data ends the infection, instead
            // of leaving the entity stuck infected.
            if (disease == null) {
                // Disease not found (data loss?) - clear infection silently
                DiseaseHelper.clearInfection(entity, cap);
                return;
            }

            // Natural recovery: after a delay since infection, a chance per check to clear it.
            // Delay and chance are configured separately for players and mobs. This method runs
            // once per progression step, so a check is due when a tick of its interval fell within
            // the last step; the symptom and terminal checks below work the same way.
            if (DiseaseConfig.NATURAL_RECOVERY_ENABLED.get()
                    && (entity.f_19797_ + entity.m_19879_()) % DiseaseConfig.NATURAL_RECOVERY_CHECK_INTERVAL.get()
                            < DiseaseConfig.PROGRESSION_CHECK_INTERVAL.get()) {
                long now = serverLevel.m_46467_();
                boolean isPlayer = entity instanceof Player;
                long recoveryDelay = isPlayer ? DiseaseConfig.NATURAL_RECOVERY_DELAY_TICKS.get()
                        : DiseaseConfig.MOB_NATURAL_RECOVERY_DELAY_TICKS.get();
                double recoveryChance = isPlayer ? DiseaseConfig.NATURAL_RECOVERY_CHANCE.get()
                        : DiseaseConfig.MOB_NATURAL_RECOVERY_CHANCE.get();
                // No infection time recorded yet - start the delay from now.
                if (cap.infectedAtGameTime <= 0) {
                    cap.infectedAtGameTime = now;
                    cap.markDirty();
                } else if (now - cap.infectedAtGameTime >= recoveryDelay
                        && serverLevel.f_46441_.m_188500_() < recoveryChance) {
                    DiseaseCuredEvent cured = new DiseaseCuredEvent(entity, disease);
                    // If a listener cancels DiseaseCuredEvent, the entity stays infected and
                    // progression carries on below this check.
                    if (!MinecraftForge.EVENT_BUS.post(cured)) {
                        DiseaseHelper.clearInfection(entity, cap);
                        if (entity instanceof ServerPlayer sp) {
                            sp.m_5661_(Component.m_237115_("message.fenmenia.natural_recovery")
                                    .m_130940_(ChatFormatting.GREEN), true);
                        }
                        // Returning here skips the timeline and symptom steps, because the
                        // capability no longer refers to the disease.
                        return;
                    }
                }
            }

            // Advance the timeline by the check interval, capped at the disease's total timed ticks.
            int step     = DiseaseConfig.PROGRESSION_CHECK_INTERVAL.get();
            int maxTicks  = disease.totalTimedTicks();
            if (cap.diseaseTicks < maxTicks) {
                // Each call adds one interval's worth of ticks because this method only runs every
                // PROGRESSION_CHECK_INTERVAL ticks. For example, with an interval of 20,
                // diseaseTicks 990 and maxTicks 1000, the result is 1000 and not 1010.
                cap.diseaseTicks = Math.min(maxTicks, cap.diseaseTicks + step);
                cap.markDirty();
            }

            // Activate symptoms once the disease reaches stage 4. Latched, one-way.
            if (!cap.symptomsActive && DiseaseHelper.currentStage(cap, disease) == DiseaseHelper.MAX_STAGES) {
                cap.symptomsActive = true;
                cap.markDirty();
            }

            // Symptoms on their own interval. While suppressed, only mild symptoms are applied,
            // and only if the herb reduces severity instead of suppressing outright.
            if ((entity.f_19797_ + entity.m_19879_()) % DiseaseConfig.SYMPTOM_APPLICATION_INTERVAL.get() < step) {
                // symptomSuppressedUntil is an absolute game time; 0 means no suppression.
                boolean suppressed = serverLevel.m_46467_() < cap.symptomSuppressedUntil;
                if (suppressed) {
                    if (cap.herbReducesSeverity) {
                        DiseaseHelper.applySymptoms(entity, cap, disease, SymptomSeverity.MILD);
                    }
                } else {
                    // The reduced-severity flag is reset when suppression ends, so the next herb
                    // decides again whether it reduces or suppresses.
                    cap.herbReducesSeverity = false; // suppression gone - restore full severity
                    DiseaseHelper.applySymptoms(entity, cap, disease);
                }
            }

            // Terminal symptom handoff at stage 4, on its own interval.
            if (disease.terminalSymptom().isActive()
                    && DiseaseHelper.currentStage(cap, disease) == DiseaseHelper.MAX_STAGES
                    && (entity.f_19797_ + entity.m_19879_()) % DiseaseConfig.TERMINAL_CHECK_INTERVAL.get() < step) {
                TerminalSymptomHandler.tick(serverLevel, entity, cap, disease);
            }
        });
    }

    /**
     * Vicinity tick - drives both directions of airborne spread near {@code player}:
     * <ol>
     *   <li><b>Carrier → neighbors.</b> If the player carries a contagious airborne disease,
     *       it is offered to nearby infectable players and mobs.</li>
     *   <li><b>Neighbors → player.</b> If the player is uninfected and not immune, they can
     *       catch an airborne disease from nearby contagious mobs.</li>
     * </ol>
     */
    private static void tickVicinity(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(serverLevel);

            // 1. This player as carrier → spreads to nearby entities.
            if (cap.infectedBy != null) {
                Disease disease = worldData.getDisease(cap.infectedBy);
                if (disease != null
                        && disease.hasDistribution(DistributionType.AIRBORNE)
                        && DiseaseHelper.currentStage(cap, disease) >= DiseaseConfig.VICINITY_MIN_CONTAGIOUS_STAGE.get()) {
                    spreadAirborneFrom(player, serverLevel, disease, /* includePlayers = */ true);
                }
            }

            // 2. This player as potential victim ← caught from a nearby contagious mob.
            if (!cap.isInfected() && !DiseaseHelper.isImmune(cap, player)) {
                catchAirborneFromNearby(player, serverLevel, worldData);
            }
        });
    }

    /** Offers the airborne-vector infection from {@code carrier} to every infectable entity inside the vector range that's also airborne-reachable (see {@link DiseaseHelper#airborneReachable}). */
    private static void spreadAirborneFrom(LivingEntity carrier, ServerLevel level, Disease disease, boolean includePlayers) {
        double range = DiseaseConfig.VICINITY_RANGE_BASE.get()
                + disease.infectivity() * DiseaseConfig.VICINITY_RANGE_SCALE.get();
        // The box is the bounding box grown by range on every side, so it covers more than the
        // sphere that is checked below.
        AABB box = carrier.m_20191_().m_82400_(range);
        boolean infectMobs = DiseaseConfig.VICINITY_INFECT_MOBS.get();
        boolean skipPassengers = DiseaseConfig.VICINITY_IGNORE_PASSENGERS.get();
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box,
                e -> e != carrier
                        && DiseaseHelper.isInfectable(e)
                        && (e instanceof Player ? includePlayers : infectMobs && !(skipPassengers && e.m_20159_())));
        // Mob carriers infect mob targets at a reduced chance; player targets always use the full chance.
        double chanceMult = carrier instanceof Player ? 1.0
                : DiseaseConfig.VICINITY_MOB_CHANCE_MULT.get();
        int cap = DiseaseConfig.VICINITY_ENTITY_CAP.get();
        int attempts = 0;
        // attempts only counts targets that are actually rolled, so the cap limits infection rolls
        // and not how many entities were looked at.
        for (int i = 0; i < nearby.size() && attempts < cap; i++) {
            LivingEntity target = nearby.get(i);
            // The box over-encloses the spherical range; targets outside the sphere or not
            // reachable are skipped and don't count against the cap.
            if (carrier.m_20270_(target) > range) continue;
            if (!DiseaseHelper.airborneReachable(carrier, target)) continue;
            attempts++;
            DiseaseHelper.tryInfect(target, disease, TransmissionType.VICINITY,
                    target instanceof Player ? 1.0 : chanceMult);
        }
    }

    /**
     * Rolls for this player catching an airborne disease from any contagious infected mob within
     * that disease's scaled vicinity range. The cap bounds how many contagious carriers are
     * evaluated, not how many entities are scanned.
     */
    private static void catchAirborneFromNearby(Player player, ServerLevel level, DiseaseWorldData worldData) {
        double base  = DiseaseConfig.VICINITY_RANGE_BASE.get();
        double scale = DiseaseConfig.VICINITY_RANGE_SCALE.get();
        // Inflate by the maximum possible range; the real distance vs. scaled range and
        // airborneReachable are checked per carrier below.
        AABB box = player.m_20191_().m_82400_(base + scale);
        boolean skipPassengers = DiseaseConfig.VICINITY_IGNORE_PASSENGERS.get();

        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box,
                e -> e != player
                        && !(e instanceof Player)
                        && DiseaseHelper.isInfectable(e)
                        && !(skipPassengers && e.m_20159_()));
        int cap = DiseaseConfig.VICINITY_ENTITY_CAP.get();
        int carriersChecked = 0;
        for (int i = 0; i < nearby.size() && carriersChecked < cap; i++) {
            LivingEntity carrier = nearby.get(i);

            PlayerDiseaseData cc = carrier.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).orElse(null);
            if (cc == null || cc.infectedBy == null) continue;
            Disease disease = worldData.getDisease(cc.infectedBy);
            if (disease == null) continue;
            if (!disease.hasDistribution(DistributionType.AIRBORNE)) continue;
            if (DiseaseHelper.currentStage(cc, disease) < DiseaseConfig.VICINITY_MIN_CONTAGIOUS_STAGE.get()) continue;
            // The counter goes up before the distance and reachability checks, so carriers that
            // are too far away still use up the cap.
            carriersChecked++;

            double range = base + disease.infectivity() * scale;
            // Over-enclosing box, true-sphere cull - as in spreadAirborneFrom.
            if (player.m_20270_(carrier) > range) continue;
            if (!DiseaseHelper.airborneReachable(carrier, player)) continue;

            // Several carriers can each roll in one tick; a carrier that infects does not stop the
            // loop.
            DiseaseHelper.tryInfect(player, disease, TransmissionType.VICINITY);
        }
    }

    // -------------------------------------------------------------------------
    // Infection vector: contaminated food
    // -------------------------------------------------------------------------

    /**
     * If a raw food item finishes being consumed by an infectable living entity, there is a
     * {@link DiseaseConfig#FOOD_BASE_CHANCE FOOD_BASE_CHANCE} chance of infection with a random
     * food-borne disease via {@link DiseaseHelper#applyInfection}.
     */
    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!DiseaseConfig.FOOD_ENABLED.get()) return;
        if (!DiseaseHelper.isRawFood(event.getItem())) return;

        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel sl)) return;
        if (!DiseaseHelper.isInfectable(entity)) return;

        // The chance roll comes before the capability lookup, so most uses stop before touching
        // any disease state.
        if (sl.f_46441_.m_188500_() >= DiseaseConfig.FOOD_BASE_CHANCE.get()) return;

        DiseaseWorldData data = DiseaseWorldData.getOrCreate(sl);
        entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (cap.isInfected() || DiseaseHelper.isImmune(cap, entity)) return;
            // Plague Doctor's immunity applies to the food vector too.
            if (DiseaseHelper.isPlagueDoctorImmune(entity)) return;

            // Passing FOOD means a newly generated disease is given the food vector, and an
            // existing disease is only picked from the food-borne ones.
            rollInfectionDisease(sl, data, sl.f_46441_, DistributionType.FOOD).ifPresent(disease -> {
                // Cancelling DiseaseInfectEvent vetoes the infection silently.
                DiseaseInfectEvent evt = new DiseaseInfectEvent(entity, disease, TransmissionType.FOOD);
                if (MinecraftForge.EVENT_BUS.post(evt)) return;
                DiseaseHelper.applyInfection(entity, cap, disease);
            });
        });
    }

    // -------------------------------------------------------------------------
    // Symptom clearing items - food + infection interaction
    // -------------------------------------------------------------------------

    /** True if {@code stack}'s item is in the configured {@link DiseaseConfig#SYMPTOM_CLEARING_ITEMS} list. */
    private static boolean isClearingItem(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && DiseaseConfig.SYMPTOM_CLEARING_ITEMS.get().contains(id.toString());
    }

    /** Appends a copy of {@code e}'s current {@code effect} (if any) to {@code out}, for later restoration. */
    private static void snapshotIfPresent(LivingEntity e, MobEffect effect, List<MobEffectInstance> out) {
        // A null effect is skipped here, so an unresolved withdrawalSymptom() adds nothing.
        MobEffectInstance mi = effect == null ? null : e.m_21124_(effect);
        // The instance is copied, so later changes to the live effect do not alter what is
        // restored.
        if (mi != null) out.add(new MobEffectInstance(mi));
    }

    /**
     * When a symptom-clearing item starts being used, snapshots the addiction effects (and, during
     * withdrawal, the withdrawal symptom and nausea) so they can be restored once the item has
     * cleared effects - clearing items must not end addiction or withdrawal.
     */
    @SubscribeEvent
    public static void onClearItemStart(LivingEntityUseItemEvent.Start event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!isClearingItem(event.getItem())) return;
        LivingEntity e = event.getEntity();
        List<MobEffectInstance> snap = new ArrayList<>();
        snapshotIfPresent(e, ModEffects.ADDICTED.get(), snap);
        // Withdrawal symptom and nausea are only saved while Withdrawal is active; otherwise they
        // are treated as ordinary effects that the clearing item may remove.
        if (e.m_21023_(ModEffects.WITHDRAWAL.get())) {
            snapshotIfPresent(e, ModEffects.WITHDRAWAL.get(), snap);
            snapshotIfPresent(e, AddictionHelper.withdrawalSymptom(), snap);
            snapshotIfPresent(e, MobEffects.f_19604_, snap);
        }
        // An empty snapshot clears any stale entry, so a leftover from an earlier use never gets
        // restored by this one.
        if (snap.isEmpty()) {
            CLEAR_EFFECT_SNAPSHOT.remove(e.m_20148_());
        } else {
            CLEAR_EFFECT_SNAPSHOT.put(e.m_20148_(), snap);
        }
    }

    /** Use finished - restore the effects snapshotted in {@link #onClearItemStart}. */
    @SubscribeEvent
    public static void onClearItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        // The snapshot is removed even when it is not restored, so a second Finish for the same
        // entity finds nothing and does not reapply the effects.
        List<MobEffectInstance> snap = CLEAR_EFFECT_SNAPSHOT.remove(event.getEntity().m_20148_());
        if (snap == null) return;
        for (MobEffectInstance mi : snap) {
            event.getEntity().m_7292_(mi);
        }
    }

    /** Use interrupted - drop the snapshot without restoring. */
    @SubscribeEvent
    public static void onClearItemStop(LivingEntityUseItemEvent.Stop event) {
        // Server side only, as at Start and Finish: in single player the client shares the
        // entity's UUID and must not drop the server's snapshot.
        if (event.getEntity().m_9236_().m_5776_()) return;
        CLEAR_EFFECT_SNAPSHOT.remove(event.getEntity().m_20148_());
    }

    /**
     * Unless milk/honey is configured to cure symptoms, reapplies the ill effect and symptoms of
     * an infected entity after it consumes a symptom-clearing item.
     */
    @SubscribeEvent
    public static void onMilkOrHoneyUsed(LivingEntityUseItemEvent.Finish event) {
        // When milk or honey is set to cure symptoms, the clearing is left as it is.
        if (DiseaseConfig.MILK_HONEY_CURES_SYMPTOMS.get()) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(event.getItem().m_41720_());
        if (itemId == null) return;
        if (!DiseaseConfig.SYMPTOM_CLEARING_ITEMS.get().contains(itemId.toString())) return;

        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (cap.infectedBy == null) return;
            Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
            if (disease == null) return;
            // The ill effect and symptoms are reapplied right away, so a clearing item only
            // removes them for the rest of this tick.
            DiseaseHelper.reapplyIllEffect(entity, cap, disease);
            DiseaseHelper.applySymptoms(entity, cap, disease);
        });
    }

    /** Scale down a player's food-data gain while Loss of Appetite is active. Runs after vanilla has applied the food. */
    @SubscribeEvent
    public static void onFoodEatenAppetite(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(ModEffects.LOSS_OF_APPETITE.get())) return;

        ItemStack stack = event.getItem();
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, player);
        if (food == null) return;

        double lose = 1.0 - DiseaseConfig.APPETITE_NUTRITION_MULTIPLIER.get();
        // A multiplier of 1.0 or more gives a loss of 0 or less, and in that case nothing is taken
        // away.
        if (lose <= 0.0) return; // multiplier of 1.0 = not actually losing anything

        FoodData data = player.m_36324_();

        // For example, food worth 6 with a multiplier of 0.25 gives a loss of 0.75 and removes
        // round(4.5) = 5 hunger, which leaves 1.
        int removeFood = (int) Math.round(food.m_38744_() * lose);
        if (removeFood > 0) {
            data.m_38705_(Math.max(0, data.m_38702_() - removeFood));
        }

        // The saturation gained is nutrition × saturation modifier × 2, and a fraction lose of
        // that is taken back. For example, 6 × 0.6 × 2 × 0.75 = 5.4.
        float removeSat = (float) (food.m_38744_() * food.m_38745_() * 2.0f * lose);
        if (removeSat > 0) {
            data.m_38717_(Math.max(0f, data.m_38722_() - removeSat));
        }

        // Keep saturation <= food level after the subtraction.
        if (data.m_38722_() > data.m_38702_()) {
            data.m_38717_(data.m_38702_());
        }
    }

    // -------------------------------------------------------------------------
    // Weakened Immunity: scales healing
    // -------------------------------------------------------------------------

    /**
     * While Weakened Immunity is active, incoming healing is scaled down
     * ({@link DiseaseConfig#IMMUNITY_HEAL_MULTIPLIER}) - cancelled entirely at 0. Applies to every
     * heal that goes through {@link LivingHealEvent}.
     */
    @SubscribeEvent
    public static void onLivingHealImmunity(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!entity.m_21023_(ModEffects.WEAKENED_IMMUNITY.get())) return;

        float keep = DiseaseConfig.IMMUNITY_HEAL_MULTIPLIER.get().floatValue();
        // A multiplier of 0 or less cancels the heal entirely instead of setting it to zero or a
        // negative amount.
        if (keep >= 1.0f) return; // multiplier of 1.0 = not actually weakening anything
        if (keep <= 0.0f) {
            event.setCanceled(true);
            return;
        }
        event.setAmount(event.getAmount() * keep);
    }

    // -------------------------------------------------------------------------
    // Brittle Bones: amplifies fall damage
    // -------------------------------------------------------------------------

    /**
     * While Brittle Bones is active, fall damage is amplified
     * ({@link DiseaseConfig#BRITTLE_BONES_FALL_MULTIPLIER}).
     */
    @SubscribeEvent
    public static void onLivingHurtBrittle(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        if (!entity.m_21023_(ModEffects.BRITTLE_BONES.get())) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268671_)) return;
        // The multiplier is not clamped, so a value below 1 reduces fall damage rather than
        // amplifying it.
        event.setAmount(event.getAmount() * DiseaseConfig.BRITTLE_BONES_FALL_MULTIPLIER.get().floatValue());
    }

    // -------------------------------------------------------------------------
    // Insomnia: sleeping is always blocked
    // -------------------------------------------------------------------------

    /**
     * While Insomnia is active, the player cannot sleep. Blocks the sleep attempt and shows a
     * message so the effect is communicated clearly.
     */
    @SubscribeEvent
    public static void onSleepInsomnia(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        if (!player.m_21023_(ModEffects.INSOMNIA.get())) return;
        // OTHER_PROBLEM blocks the sleep without vanilla's usual message, so the action-bar text
        // below is the only feedback.
        event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
        player.m_5661_(
                Component.m_237115_("message.fenmenia.insomnia")
                        .m_130940_(ChatFormatting.GRAY),
                true  // show as action-bar, not chat
        );
    }

    // -------------------------------------------------------------------------
    // Queasiness: random food vomiting
    // -------------------------------------------------------------------------

    /**
     * While Queasiness is active, eating has a random chance to cause vomiting: the food's hunger
     * and saturation gains are immediately subtracted again.
     */
    @SubscribeEvent
    public static void onFoodEatenQueasiness(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(ModEffects.QUEASINESS.get())) return;

        ItemStack stack = event.getItem();
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, player);
        if (food == null) return; // not actual food

        if (player.m_217043_().m_188500_() >= DiseaseConfig.QUEASINESS_VOMIT_CHANCE.get()) return;

        // Reverse the food's benefits - hunger and saturation are immediately subtracted
        FoodData data = player.m_36324_();
        // The full food value is reversed here, whatever Loss of Appetite has already removed in
        // its own Finish handler, and the clamps stop this at 0.
        data.m_38705_(Math.max(0, data.m_38702_() - food.m_38744_()));
        data.m_38717_(Math.max(0f, data.m_38722_() - food.m_38744_() * food.m_38745_() * 2f));

        // Keep saturation <= food level
        if (data.m_38722_() > data.m_38702_()) {
            data.m_38717_(data.m_38702_());
        }

        // Visual feedback: a burst of particles in front of the player so the vomit is readable
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123763_,
                    player.m_20185_() + player.m_20154_().f_82479_ * 0.4, player.m_20188_() - 0.2,
                    player.m_20189_() + player.m_20154_().f_82481_ * 0.4, 8, 0.1, 0.1, 0.1, 0.02);
        }
    }

    // -------------------------------------------------------------------------
    // Infection vector: injury
    // -------------------------------------------------------------------------

    /**
     * When an infectable entity takes at least {@link DiseaseConfig#INJURY_MIN_DAMAGE} damage, it
     * may catch a contact disease: from the attacker if
     * {@link DiseaseConfig#INJURY_REQUIRE_ATTACKER_INFECTED} is on, otherwise from any contagious
     * entity within {@link DiseaseConfig#INJURY_RANGE} blocks.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!DiseaseConfig.INJURY_ENABLED.get()) return;
        // The event amount is the damage after armour and other reductions, so the threshold
        // compares against the damage actually taken.
        if (event.getAmount() < DiseaseConfig.INJURY_MIN_DAMAGE.get().floatValue()) return;

        LivingEntity victim = event.getEntity();
        if (!DiseaseHelper.isInfectable(victim)) return;

        Level level = victim.m_9236_();
        DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(level);
        int minStage = DiseaseConfig.INJURY_MIN_CONTAGIOUS_STAGE.get();

        // Gated: only a living attacker carrying a contact disease at or past minStage can infect.
        if (DiseaseConfig.INJURY_REQUIRE_ATTACKER_INFECTED.get()) {
            // In gated mode, damage with no living causing entity, such as falling or fire, never
            // infects.
            if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;
            attacker.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                if (cap.infectedBy == null) return;
                Disease disease = worldData.getDisease(cap.infectedBy);
                if (disease == null) return;
                if (!disease.hasDistribution(DistributionType.CONTACT)) return;
                if (DiseaseHelper.currentStage(cap, disease) < minStage) return;
                DiseaseHelper.tryInfect(victim, disease, TransmissionType.INJURY);
            });
            return;
        }

        // Ungated: every nearby contagious carrier of a contact disease gets a chance to infect the victim.
        double range = DiseaseConfig.INJURY_RANGE.get();
        AABB box = victim.m_20191_().m_82400_(range);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box,
                e -> e != victim && DiseaseHelper.isInfectable(e));

        int count = Math.min(DiseaseConfig.VICINITY_ENTITY_CAP.get(), nearby.size());
        // Every contagious carrier among the first entries can roll against the same victim;
        // tryInfect is relied on to stop once the victim is infected.
        for (int i = 0; i < count; i++) {
            PlayerDiseaseData cap = nearby.get(i)
                    .getCapability(DiseaseCapabilityProvider.DISEASE_CAP).orElse(null);
            if (cap == null || cap.infectedBy == null) continue;
            Disease disease = worldData.getDisease(cap.infectedBy);
            if (disease == null) continue;
            if (!disease.hasDistribution(DistributionType.CONTACT)) continue;
            if (DiseaseHelper.currentStage(cap, disease) < minStage) continue;
            DiseaseHelper.tryInfect(victim, disease, TransmissionType.INJURY);
        }
    }

    // -------------------------------------------------------------------------
    // Infection vector: death proximity
    // -------------------------------------------------------------------------

    /**
     * When an infected entity dies and the disease has a {@code DEATH} distribution type,
     * nearby infectable entities within {@link DiseaseConfig#DEATH_RANGE} blocks are exposed
     * to the disease.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!DiseaseConfig.DEATH_ENABLED.get()) return;

        LivingEntity deceased = event.getEntity();
        Level level = deceased.m_9236_();

        deceased.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            // isInfected() and infectedBy are both checked, so a capability missing either one
            // never spreads on death.
            if (!cap.isInfected() || cap.infectedBy == null) return;

            DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
            Disease disease = data.getDisease(cap.infectedBy);
            if (disease == null || !disease.hasDistribution(DistributionType.DEATH)) return;

            double range = DiseaseConfig.DEATH_RANGE.get();
            AABB box = deceased.m_20191_().m_82400_(range);
            List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box,
                    e -> e != deceased && DiseaseHelper.isInfectable(e));

            // Only the first cap entries get a roll; proximity inside the box does not order them,
            // and no distance check is made.
            int count = Math.min(DiseaseConfig.VICINITY_ENTITY_CAP.get(), nearby.size());
            for (int i = 0; i < count; i++) {
                DiseaseHelper.tryInfect(nearby.get(i), disease, TransmissionType.DEATH);
            }
        });
    }

    // -------------------------------------------------------------------------
    // Addiction / withdrawal transitions
    // -------------------------------------------------------------------------

    /**
     * When Addicted expires, withdrawal begins; when Withdrawal expires, the addiction level drops
     * by {@link DiseaseConfig#ADDICTION_RECOVERY_PER_WITHDRAWAL}.
     */
    @SubscribeEvent
    public static void onMobEffectExpired(MobEffectEvent.Expired event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!DiseaseConfig.ADDICTION_ENABLED.get()) return;

        MobEffect effect = event.getEffectInstance().m_19544_();
        LivingEntity entity = event.getEntity();
        if (effect == ModEffects.ADDICTED.get()) {
            entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap ->
                    AddictionHelper.beginWithdrawal(entity, cap));
            return;
        }
        if (effect == ModEffects.WITHDRAWAL.get()) {
            entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                // Each finished withdrawal lowers addiction by a fixed amount, clamped at 0.
                cap.addictionLevel = Math.max(0.0,
                        cap.addictionLevel - DiseaseConfig.ADDICTION_RECOVERY_PER_WITHDRAWAL.get());
                cap.markDirty();
            });
        }
    }

    // -------------------------------------------------------------------------
    // Item use on mobs - syringe, tonic, herbs, cure ingredients
    // -------------------------------------------------------------------------

    /**
     * Handles using disease items on a living entity: syringes sample or inject, tonics cure the
     * matching disease, medical herbs cure diseases below their resistance limit, and a known cure
     * ingredient fed to an infected mob shows particles telling how well it matches the cure.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof LivingEntity mob)) return;
        Player player = event.getEntity();
        ItemStack held = player.m_21120_(event.getHand());

        if (held.m_41720_() instanceof SyringeItem) {
            // The syringe takes over the interaction on both sides, so the client does not run the
            // target's own vanilla interaction.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            // The cancel above runs on both sides so the client shows the success swing, while the
            // actual effects only happen on the server.
            if (event.getLevel().m_5776_()) return;
            if (SyringeItem.isFilled(held)) {
                SyringeItem.injectEntity(held, player, mob, event.getHand());
            } else {
                SyringeItem.sampleEntity(held, player, mob, event.getHand());
            }
            return;
        }

        if (held.m_41720_() instanceof TonicItem) {
            String tonicDisease = TonicItem.getTargetDisease(held);
            // A tonic with no target disease falls through and leaves the vanilla interaction
            // alone.
            if (tonicDisease == null) return;
            if (!DiseaseHelper.isInfectable(mob)) return;
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            if (event.getLevel().m_5776_()) return;
            if (!(mob.m_9236_() instanceof ServerLevel)) return;
            mob.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                // tryCure is only attempted when the tonic's disease matches the mob's, ignoring
                // case.
                boolean cured = cap.infectedBy != null && tonicDisease.equalsIgnoreCase(cap.infectedBy)
                        && DiseaseHelper.tryCure(mob);
                Component msg;
                if (cured) {
                    msg = Component.m_237115_("item.fenmenia.tonic.mob_cured").m_130940_(ChatFormatting.GREEN);
                } else if (cap.infectedBy == null) {
                    msg = Component.m_237115_("item.fenmenia.tonic.mob_not_infected").m_130940_(ChatFormatting.GRAY);
                } else {
                    msg = Component.m_237115_("item.fenmenia.tonic.mob_wrong_disease").m_130940_(ChatFormatting.RED);
                }
                // The item is used up whatever the result, except in creative.
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                player.m_5661_(msg, true);
            });
            return;
        }

        if (held.m_41720_() instanceof MedicalHerbsItem herbs) {
            if (!DiseaseConfig.HERB_MOB_CURE_ENABLED.get()) return;
            if (!DiseaseHelper.isInfectable(mob)) return;
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            if (event.getLevel().m_5776_()) return;
            if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) return;
            mob.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                Component msg;
                if (cap.infectedBy == null) {
                    msg = Component.m_237115_("item.fenmenia.herbs.mob_not_infected").m_130940_(ChatFormatting.GRAY);
                } else {
                    Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
                    // A herb fails at resistance equal to or above its tier maximum. For example,
                    // a tier maximum of 0.5 is shown to the player as 50.
                    if (disease != null && disease.resistance() >= herbs.getTier().getMaxResistance()) {
                        msg = Component.m_237110_("item.fenmenia.herbs.too_resistant",
                                (int) (herbs.getTier().getMaxResistance() * 100.0)).m_130940_(ChatFormatting.RED);
                    } else if (DiseaseHelper.tryCure(mob)) {
                        msg = Component.m_237115_("item.fenmenia.herbs.mob_cured").m_130940_(ChatFormatting.GREEN);
                    } else {
                        msg = Component.m_237115_("item.fenmenia.herbs.mob_not_infected").m_130940_(ChatFormatting.GRAY);
                    }
                }
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                player.m_5661_(msg, true);
            });
            return;
        }

        if (event.getLevel().m_5776_()) return;
        if (!DiseaseHelper.isInfectable(mob)) return;
        if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) return;
        mob.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            // Uninfected mobs and unknown items never cancel the event, so vanilla interactions
            // such as breeding or feeding still go ahead.
            if (cap.infectedBy == null) return;
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(held.m_41720_());
            if (itemId == null) return;
            if (!SymptomCureLoader.INSTANCE.isKnownIngredient(itemId)) return;
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            Disease disease = DiseaseWorldData.getOrCreate(serverLevel).getDisease(cap.infectedBy);
            // The interaction is already cancelled at this point, so when the disease is missing
            // the item is kept and nothing is shown.
            if (disease == null) return;
            int matchType = getIngredientMatchType(itemId, disease);
            spawnFeedbackParticles(mob, serverLevel, matchType);
            if (!player.m_150110_().f_35937_) held.m_41774_(1);
        });
    }

    /**
     * 2 if the item is an ingredient of the disease's cure recipe, 1 if it is only in the cure
     * pool of one of its symptoms, 0 otherwise.
     */
    private static int getIngredientMatchType(ResourceLocation itemId, Disease disease) {
        // An exact recipe match outranks a symptom-pool match, even if the item is in both.
        boolean exact = disease.cureRecipe().ingredients().stream().anyMatch(ing -> ing.item().equals(itemId));
        if (exact) return 2;
        boolean pool = disease.symptoms().stream()
                .anyMatch(sym -> SymptomCureLoader.INSTANCE.getCurePool(sym).contains(itemId));
        return pool ? 1 : 0;
    }

    /** Shows particles above {@code mob} for the given ingredient match type. */
    private static void spawnFeedbackParticles(LivingEntity mob, ServerLevel level, int matchType) {
        double x = mob.m_20185_();
        double y = mob.m_20186_() + mob.m_20206_();
        double z = mob.m_20189_();
        if (matchType == 2) {
            level.m_8767_(ParticleTypes.f_123750_, x, y, z, 8, 0.5, 0.3, 0.5, 0.1);
        } else if (matchType == 1) {
            level.m_8767_(ParticleTypes.f_123748_, x, y, z, 8, 0.5, 0.3, 0.5, 0.1);
        } else {
            level.m_8767_(ParticleTypes.f_123762_, x, y, z, 5, 0.3, 0.2, 0.3, 0.05);
        }
    }

    // -------------------------------------------------------------------------
    // Entity Spawning - inherent spawn infection
    // -------------------------------------------------------------------------

    /**
     * When a mob spawns naturally or during chunk generation, there is a
     * {@link DiseaseConfig#SPAWN_INFECTION_CHANCE} chance that the entity is born infected.
     * Other spawn types (spawn eggs, dispensers, commands, spawners) are excluded.
     * <p>
     * The infection itself runs on the server thread; when this event fires off-thread it is
     * scheduled via {@code server.execute}.
     */
    @SubscribeEvent
    public static void onMobFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!DiseaseConfig.SPAWN_INFECTION_ENABLED.get()) return;

        MobSpawnType spawnType = event.getSpawnType();
        // Only natural and chunk-generation spawns are eligible; every other spawn type returns
        // here.
        if (spawnType != MobSpawnType.NATURAL && spawnType != MobSpawnType.CHUNK_GENERATION) {
            return;
        }

        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (!DiseaseHelper.isInfectable(entity)) return;

        // A per-entity random seeded from the UUID, so the roll doesn't draw from the shared
        // level random off the server thread.
        RandomSource entityRandom = RandomSource.m_216335_(entity.m_20148_().getLeastSignificantBits());
        if (entityRandom.m_188500_() >= DiseaseConfig.SPAWN_INFECTION_CHANCE.get()) return;

        // The chance roll and isInfectable check run on whichever thread fires the event; only the
        // disease pick and the capability write are handed to the server thread, where the world
        // data and level random are touched.
        MinecraftServer server = serverLevel.m_7654_();
        if (server.m_18695_()) {
            applySpawnInfection(serverLevel, entity, entityRandom);
        } else {
            // The same entityRandom is passed on, so the disease pick continues the UUID-seeded
            // sequence and never draws from the shared level random off-thread.
            server.execute(() -> applySpawnInfection(serverLevel, entity, entityRandom));
        }
    }

    /**
     * Server-thread tail of {@link #onMobFinalizeSpawn}: picks a disease and infects the entity
     * straight into its fully progressed, symptomatic state.
     */
    private static void applySpawnInfection(ServerLevel serverLevel, LivingEntity entity, RandomSource entityRandom) {
        DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(serverLevel);
        // With an empty world and generation turned off, no disease can be rolled.
        if (worldData.isEmpty() && !DiseaseConfig.GENERATE_NEW_DISEASE.get()) return;

        rollInfectionDisease(serverLevel, worldData, entityRandom).ifPresent(disease ->
                entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
                    // This is checked again on the server thread because the entity may have been
                    // infected between the off-thread roll and this task running.
                    if (cap.isInfected()) return;
                    if (DiseaseHelper.isPlagueDoctorImmune(entity)) return;
                    // applyInfection runs first and the ticks are then overwritten, so whatever
                    // starting progress it sets is replaced by the end of the timeline.
                    DiseaseHelper.applyInfection(entity, cap, disease);
                    // A spawn-infected mob skips the incubation and starts fully symptomatic.
                    cap.diseaseTicks = disease.totalTimedTicks();
                    cap.symptomsActive = true;
                    cap.markDirty();
                }));
    }

    // -------------------------------------------------------------------------
    // Environment tick - water/rain exposure
    // -------------------------------------------------------------------------

    /**
     * Rolls the player's chance of being exposed to a random disease from contaminated water.
     * Multiplied by {@link DiseaseConfig#ENV_RAIN_MULTIPLIER} if they're getting rained on instead.
     */
    private static void tickEnvironment(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (!DiseaseHelper.isInfectable(player)) return;

        player.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).ifPresent(cap -> {
            if (cap.isInfected() || DiseaseHelper.isImmune(cap, player)) return;
            if (DiseaseHelper.isPlagueDoctorImmune(player)) return;

            boolean inWater = player.m_20069_();
            boolean inRain = !inWater && serverLevel.m_46471_() && serverLevel.m_45527_(player.m_20183_());
            if (!inWater && !inRain) return;

            double chance = DiseaseConfig.ENV_WATER_CHANCE.get();
            // Rain only applies when the player is not in water; being in water alone uses the
            // base chance unchanged.
            if (inRain) chance *= DiseaseConfig.ENV_RAIN_MULTIPLIER.get();
            if (serverLevel.f_46441_.m_188500_() >= chance) return;

            DiseaseWorldData worldData = DiseaseWorldData.getOrCreate(serverLevel);
            rollInfectionDisease(serverLevel, worldData, serverLevel.f_46441_).ifPresent(disease -> {
                // Cancelling DiseaseInfectEvent vetoes the infection silently.
                DiseaseInfectEvent evt = new DiseaseInfectEvent(player, disease, TransmissionType.ENVIRONMENT);
                if (MinecraftForge.EVENT_BUS.post(evt)) return;
                DiseaseHelper.applyInfection(player, cap, disease);
            });
        });
    }

    // -------------------------------------------------------------------------
    // Shared disease-pick helpers
    // -------------------------------------------------------------------------

    private static String generateDiseaseName(ServerLevel level) {
        // A taken name is drawn again, at most 64 times, as in rollInfectionDisease.
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
        String name;
        int guard = 0;
        do {
            name = CureGenerator.generateRandomName(level.f_46441_);
        } while (data.hasDisease(name) && ++guard < 64);
        return name;
    }

    /**
     * Picks an existing disease from the world's pool, or - if generation is enabled, the world is
     * below {@link DiseaseConfig#MAX_DISEASES} and the {@link DiseaseConfig#CHANCE_OF_GENERATING_NEW_DISEASE}
     * roll succeeds - generates and registers a fresh one.
     */
    private static Optional<Disease> rollInfectionDisease(ServerLevel level, DiseaseWorldData data, RandomSource random) {
        return rollInfectionDisease(level, data, random, null);
    }

    /**
     * As above; {@code requiredVector}, when given, is added to a newly generated disease, and
     * {@link DistributionType#FOOD} restricts the pick from existing diseases to food-borne ones.
     */
    private static Optional<Disease> rollInfectionDisease(ServerLevel level, DiseaseWorldData data, RandomSource random,
            @Nullable DistributionType requiredVector) {
        if (DiseaseConfig.GENERATE_NEW_DISEASE.get()
                && data.count() < DiseaseConfig.MAX_DISEASES.get()
                && random.m_188500_() < DiseaseConfig.CHANCE_OF_GENERATING_NEW_DISEASE.get()) {
            String name;
            int guard = 0;
            // Retry on a name clash, at most 64 times.
            do {
                // Names are drawn from the level random even when a seeded random is passed in, so
                // only the disease itself follows that random.
                name = CureGenerator.generateRandomName(level.f_46441_);
            } while (data.hasDisease(name) && ++guard < 64);
            Disease disease = CureGenerator.generateRandomDisease(random, name);
            if (requiredVector != null && !disease.hasDistribution(requiredVector)) {
                // distribution() is changed in place before the disease is registered and
                // announced, so listeners and the world data see the required vector.
                disease.distribution().add(requiredVector);
            }
            data.addDisease(disease);
            MinecraftForge.EVENT_BUS.post(new DiseaseCreatedEvent(level, disease));
            return Optional.of(disease);
        }
        // Both pick methods return an Optional, and it is empty when no disease fits, so callers
        // skip infection on an empty world.
        return requiredVector == DistributionType.FOOD
                ? data.getRandomFoodBorneDisease(random)
                : data.getRandomDisease(random);
    }
}
