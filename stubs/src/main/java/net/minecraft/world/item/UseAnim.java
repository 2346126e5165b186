// Stand-in for net.minecraft.world.item.UseAnim (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

/**
 * Vanilla has more values, such as BLOCK and BOW.
 */
public enum UseAnim {
    NONE, EAT, DRINK
}
