// Stand-in for net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener (plain host stand-in, not the real Minecraft).
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

/** Reads every data/<ns>/<directory>/<path>.json and hands the map (ns:path -> JSON) to m_5787_ (apply). */
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        // The gson argument is ignored; ResourceManager.listJson does the parsing.
        this.directory = directory;
    }

    @Override
    public void onReload(ResourceManager rm) {
        m_5787_(rm.listJson(directory), rm, ProfilerFiller.EMPTY);
    }

    /** apply(prepared data) */
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> objects, ResourceManager manager, ProfilerFiller profiler);
}
