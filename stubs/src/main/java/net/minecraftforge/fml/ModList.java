// Stand-in for Forge's ModList (plain host stand-in, not the real Forge).
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    private ModList() {
        loaded.add("minecraft");
        loaded.add("forge");
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Host-side: marks a mod id as loaded (a @Mod constructor calling ModLoadingContext/FMLJavaModLoadingContext.get() is marked too). */
    public void add(String modId) {
        loaded.add(modId);
    }
}
