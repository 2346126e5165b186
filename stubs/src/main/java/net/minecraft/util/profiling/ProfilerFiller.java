// Stand-in for net.minecraft.util.profiling.ProfilerFiller (plain host stand-in, not the real Minecraft).
package net.minecraft.util.profiling;

/** Profiler hooks; the stand-in never profiles. */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() {};
}
