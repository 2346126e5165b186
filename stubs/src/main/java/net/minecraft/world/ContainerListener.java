// Stand-in for net.minecraft.world.ContainerListener (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

/** Told when a SimpleContainer changes. */
@FunctionalInterface
public interface ContainerListener {
    /** containerChanged */
    void m_5757_(Container container);
}
