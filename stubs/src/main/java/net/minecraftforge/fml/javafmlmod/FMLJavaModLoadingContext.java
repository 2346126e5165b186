// Stand-in for Forge's FMLJavaModLoadingContext (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    /**
     * Every mod shares this bus, unlike Forge's per-mod buses.
     */
    private final IEventBus modEventBus = new EventBus();

    /** Called from a @Mod constructor, this also marks that mod loaded (see ModLoadingContext.get). */
    public static FMLJavaModLoadingContext get() {
        ModLoadingContext.get();
        return INSTANCE;
    }

    /** The one mod bus. */
    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
