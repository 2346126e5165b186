// Stand-in for net.minecraft.world.InteractionHand (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
