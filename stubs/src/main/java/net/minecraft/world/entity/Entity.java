// Stand-in for net.minecraft.world.entity.Entity (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** An entity: id, UUID, type, position and box, level, tick count, flags, capabilities. */
public class Entity implements ICapabilityProvider {
    private final EntityType<?> type;
    private Level level;
    private int id;
    protected UUID uuid;
    protected final RandomSource random;
    private double x, y, z;
    private AABB bb;
    /** tickCount */
    public int f_19797_;
    private boolean removed;
    private boolean sprinting;
    private boolean inWater;
    private boolean shiftKeyDown;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // The UUID is derived from the level seed and the entity sequence, so the same seed and
        // spawn order repeat it; vanilla draws a random UUID from an unseeded random.
        long seq = level != null ? level.nextEntitySequence() : System.nanoTime();
        long seed = (level != null ? level.getSeed() : 0L) * 31L + seq;
        this.random = RandomSource.m_216335_(seed);
        Random uuidRandom = new Random(seed ^ 0x5DEECE66DL);
        this.uuid = new UUID(uuidRandom.nextLong(), uuidRandom.nextLong());
        setPos(0, 0, 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    // ---- identity ----

    /** getId */
    public int m_19879_() { return id; }
    /** host-side: set by Level.addFreshEntity */
    public void setId(int id) { this.id = id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** level() */
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    /** host-side: move to another level (dimension change) */
    public void setLevel(Level level) { this.level = level; }

    /** getRandom */
    public RandomSource m_217043_() { return random; }

    /** damageSources() */
    public DamageSources m_269291_() { return new DamageSources(); }

    /** getSoundSource */
    public SoundSource m_5720_() { return type.isHostile() ? SoundSource.HOSTILE : SoundSource.NEUTRAL; }

    // ---- names ----

    public Component getName() {
        // No custom name is kept, so this is always the type's description; vanilla gives a custom
        // name first when one is set.
        return type.getDescription();
    }

    /**
     * Plain name only; vanilla adds team formatting, a hover event and an insertion text.
     */
    public Component getDisplayName() { return getName(); }

    // ---- position and box ----

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        double hw = type.getWidth() / 2.0;
        this.bb = new AABB(x - hw, y, z - hw, x + hw, y + type.getHeight(), z + hw);
    }

    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getZ */
    public double m_20189_() { return z; }

    /** getY(scale): y plus the given fraction of the height */
    public double m_20227_(double scale) { return y + type.getHeight() * scale; }

    /** getEyeY */
    public double m_20188_() { return y + type.getEyeHeight(); }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public Vec3 getEyePosition() { return new Vec3(x, m_20188_(), z); }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** getBoundingBox */
    public AABB m_20191_() { return bb; }

    /** getBbHeight */
    public float m_20206_() { return type.getHeight(); }

    /** getLookAngle: no rotation is kept, every entity looks towards +z */
    public Vec3 m_20154_() {
        return new Vec3(0, 0, 1);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // ---- flags ----

    /** isSprinting */
    public boolean m_20142_() { return sprinting; }
    /** setSprinting */
    public void m_6858_(boolean value) { sprinting = value; }

    /** isInWater */
    public boolean m_20069_() { return inWater; }
    /** host-side */
    public void setInWater(boolean value) { inWater = value; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean value) { shiftKeyDown = value; }

    /** isPassenger: nothing rides in the stand-in */
    public boolean m_20159_() { return false; }

    // ---- life ----

    public boolean isRemoved() { return removed; }

    public void discard() {
        // Only the flag is set; vanilla records a removal reason and tells the level's entity
        // callback.
        removed = true;
    }

    /** host-side per-tick update */
    public void tick() {
        // Only the tick count advances; vanilla's base tick also handles fire, fluids, portals and
        // the like.
        f_19797_++;
    }

    // ---- capabilities ----

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result != null && result.isPresent()) return result;
        }
        return LazyOptional.empty();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    /** host-side: every serializable provider's data, keyed by its id string */
    @SuppressWarnings({"rawtypes"})
    public CompoundTag saveCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable s) {
                Object data = s.serializeNBT();
                if (data instanceof Tag t) tag.m_128365_(e.getKey().toString(), t);
            }
        }
        return tag;
    }

    /** host-side: reads back what saveCaps wrote */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof ICapabilitySerializable s && tag.m_128441_(key)) {
                s.deserializeNBT(tag.get(key));
            }
        }
    }

    /** host-side save: position and capability data */
    public CompoundTag save(CompoundTag tag) {
        // Position goes under separate x, y and z doubles, and nothing else of the entity is
        // written; vanilla stores a Pos list with motion, rotation, UUID and more.
        tag.m_128347_("x", x);
        tag.m_128347_("y", y);
        tag.m_128347_("z", z);
        tag.m_128365_("ForgeCaps", saveCaps());
        return tag;
    }

    /** host-side load of what save wrote */
    public void load(CompoundTag tag) {
        if (tag.m_128441_("x")) setPos(tag.m_128459_("x"), tag.m_128459_("y"), tag.m_128459_("z"));
        loadCaps(tag.m_128469_("ForgeCaps"));
    }
}
