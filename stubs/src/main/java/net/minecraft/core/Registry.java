// Stand-in for net.minecraft.core.Registry (plain host stand-in, not the real Minecraft).
package net.minecraft.core;

/** Marker type (used only as the generic of registry keys). */
public interface Registry<T> {
}
