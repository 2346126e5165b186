// Stand-in for net.minecraft.world.item.TooltipFlag (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

/** Whether advanced tooltips are on; the host always passes NORMAL and the mod never asks. */
public interface TooltipFlag {
    /**
     * Vanilla also has ADVANCED and an isAdvanced method.
     */
    TooltipFlag NORMAL = new TooltipFlag() {};
}
