// Stand-in for net.minecraft.world.InteractionResult (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    /**
     * Minecraft also has CONSUME values.
     */
    PASS,
    FAIL;
}
