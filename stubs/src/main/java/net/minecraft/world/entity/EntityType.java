// Stand-in for net.minecraft.world.entity.EntityType (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An entity type: factory, size, base max health; vanilla ones registered under minecraft:<id>. */
public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    @Nullable private final EntityFactory<T> factory;
    private final String name;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final double maxHealth;
    private final boolean hostile;

    public EntityType(@Nullable EntityFactory<T> factory, String name, float width, float height,
                      float eyeHeight, double maxHealth, boolean hostile) {
        this.factory = factory;
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.maxHealth = maxHealth;
        this.hostile = hostile;
    }

    private static void mob(String id, float width, float height, double maxHealth, boolean hostile) {
        // Every mob's eye height is 0.85 of its height; many vanilla mobs override it, such as the
        // cow at 1.3.
        register(id, Mob::new, width, height, height * 0.85F, maxHealth, hostile);
    }

    private static <T extends Entity> EntityType<T> register(String id, @Nullable EntityFactory<T> factory,
            float width, float height, float eyeHeight, double maxHealth, boolean hostile) {
        EntityType<T> type = new EntityType<>(factory, prettify(id), width, height, eyeHeight, maxHealth, hostile);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    public static final EntityType<Player> PLAYER =
            register("player", null, 0.6F, 1.8F, 1.62F, 20.0, false);

    static {
        mob("cow", 0.9F, 1.4F, 10.0, false);
        mob("pig", 0.9F, 0.9F, 10.0, false);
        mob("sheep", 0.9F, 1.3F, 8.0, false);
        mob("chicken", 0.4F, 0.7F, 4.0, false);
        mob("villager", 0.6F, 1.95F, 20.0, false);
        mob("zombie", 0.6F, 1.95F, 20.0, true);
        mob("zombie_villager", 0.6F, 1.95F, 20.0, true);
        // A fixed 20; vanilla rolls each horse's max health when it spawns.
        mob("horse", 1.4F, 1.6F, 20.0, false);
        mob("wolf", 0.6F, 0.85F, 8.0, false);
        mob("rabbit", 0.4F, 0.5F, 3.0, false);
        mob("goat", 0.9F, 1.3F, 10.0, false);
        mob("skeleton", 0.6F, 1.99F, 20.0, true);
        mob("husk", 0.6F, 1.95F, 20.0, true);
    }

    /** dropped items (not registered: not among the ids the stand-in serves) */
    public static final EntityType<ItemEntity> ITEM =
            new EntityType<>(ItemEntity::new, "Item", 0.25F, 0.25F, 0.2125F, 0.0, false);

    /** create(level); null for types without a factory (player) */
    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    /** is(tag), via the registry id */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id != null && tag.contains(id);
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float getEyeHeight() { return eyeHeight; }
    public double getMaxHealth() { return maxHealth; }
    public boolean isHostile() { return hostile; }

    /** plain display name, e.g. "Zombie Villager" */
    public Component getDescription() { return Component.m_237113_(name); }

    /**
     * Vanilla descriptions are translatable components under entity.minecraft.<id>, not text built
     * from the id.
     */
    private static String prettify(String id) {
        StringBuilder sb = new StringBuilder();
        for (String w : id.split("_")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }
}
