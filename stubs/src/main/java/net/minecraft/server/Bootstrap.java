// Stand-in for net.minecraft.server.Bootstrap (plain host stand-in, not the real Minecraft).
package net.minecraft.server;

/** Loads the vanilla holder classes so their entries are in ForgeRegistries. */
public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {}

    private static final String[] HOLDERS = {
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.damagesource.DamageTypes",
    };

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Only forces these classes to load; Minecraft's bootStrap also registers dispenser
        // behaviours and wraps System.out and System.err.
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla holder " + name, e);
            }
        }
    }
}
