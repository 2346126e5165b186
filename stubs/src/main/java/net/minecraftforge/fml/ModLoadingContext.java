// Stand-in for Forge's ModLoadingContext (plain host stand-in, not the real Forge).
package net.minecraftforge.fml;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    private final List<ModConfig> configs = new CopyOnWriteArrayList<>();

    /** When called (directly or not) from a @Mod class, marks that mod loaded in ModList. */
    public static ModLoadingContext get() {
        Optional<Mod> mod = WALKER.walk(frames -> frames
                .map(f -> f.getDeclaringClass().getAnnotation(Mod.class))
                .filter(m -> m != null)
                .findFirst());
        mod.ifPresent(m -> ModList.get().add(m.value()));
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // The type is dropped and no config file is loaded, unlike Forge.
        configs.add(new ModConfig(spec));
    }

    /** Host-side: every config registered so far, in order. */
    public List<ModConfig> getConfigs() {
        return configs;
    }
}
