// Stand-in for net.minecraft.server.packs.resources.PreparableReloadListener (plain host stand-in, not the real Minecraft).
package net.minecraft.server.packs.resources;

/** Something that rebuilds its state from the data pack (host calls onReload at start and on /reload). */
public interface PreparableReloadListener {
    /** Host-side: reload from rm, synchronously. */
    void onReload(ResourceManager rm);
}
