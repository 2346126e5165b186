// Stand-in for net.minecraft.world.item.TooltipFlag (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

/** Whether advanced tooltips are on; the host always passes NORMAL. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}
