// Stand-in for net.minecraft.world.level.Level (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** A level: seeded random, game time, dimension, entities, placed blocks (air elsewhere), rain. */
public class Level {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));

    /** height limit for sky checks */
    public static final int MAX_BUILD_HEIGHT = 320;

    /** random (both names are the same object) */
    public final RandomSource f_46441_;
    public final RandomSource random;

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final long seed;
    private long gameTime;
    private boolean raining;
    private int nextEntityId = 1;
    private long entitySequence;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.seed = seed;
        this.f_46441_ = RandomSource.m_216335_(seed);
        this.random = f_46441_;
    }

    // ---- basics ----

    /** isClientSide */
    public boolean m_5776_() { return clientSide; }
    public boolean isClientSide() { return m_5776_(); }

    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }

    /** getServer (null on the client) */
    @Nullable
    public MinecraftServer m_7654_() { return null; }

    public long getSeed() { return seed; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }

    /** isRaining */
    public boolean m_46471_() { return raining; }
    public void setRaining(boolean value) { raining = value; }

    /** hasChunkAt / loaded: everything is loaded */
    public boolean m_46805_(BlockPos pos) { return true; }

    // ---- blocks ----

    /** getBlockState: the placed block, air elsewhere */
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    /** getBlockEntity */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** host-side: places a block (air removes it); an EntityBlock gets its block entity */
    public boolean setBlock(BlockPos pos, BlockState state) {
        BlockPos key = pos.m_7949_();
        blockEntities.remove(key);
        if (state == null || state.isAir()) {
            blocks.remove(key);
            return true;
        }
        blocks.put(key, state);
        if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = eb.m_142194_(key, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(key, be);
            }
        }
        return true;
    }

    /** canSeeSky: no placed non-air block above, up to the height limit */
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_()
                    && p.m_123342_() > pos.m_123342_() && p.m_123342_() < MAX_BUILD_HEIGHT
                    && !e.getValue().isAir()) {
                return false;
            }
        }
        return true;
    }

    // ---- entities ----

    /** host-side: per-level sequence used to seed entity randoms and UUIDs */
    public long nextEntitySequence() { return ++entitySequence; }

    /** addFreshEntity: assigns an id (unless it has one) and adds the entity */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        if (entity.m_19879_() == 0) entity.setId(nextEntityId++);
        else nextEntityId = Math.max(nextEntityId, entity.m_19879_() + 1);
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** host-side: every entity in the level (a copy) */
    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    /** getEntitiesOfClass: entities of the class whose box intersects the area and match the filter */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved() || !type.isInstance(e)) continue;
            T t = type.cast(e);
            if (e.m_20191_().intersects(area) && filter.test(t)) out.add(t);
        }
        return out;
    }

    // ---- output ----

    /** playSound: prints "[sound] <id>" */
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.getLocation());
    }

    // ---- tick ----

    /**
     * host-side tick: game time + 1, then each live entity ticks; removed and dead entities
     * leave the list (a dead player stays in the PlayerList until the host respawns it).
     */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved() || !entities.contains(e)) continue;
            // Vanilla keeps ticking a dying living entity through its 20-tick death animation;
            // here a dead one stops ticking and leaves the list in the same tick.
            if (e instanceof LivingEntity le && le.isDeadOrDying()) continue;
            e.tick();
        }
        entities.removeIf(e -> e.isRemoved() || (e instanceof LivingEntity le && le.isDeadOrDying()));
    }
}
