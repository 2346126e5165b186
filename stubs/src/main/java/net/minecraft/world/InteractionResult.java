// Stand-in for net.minecraft.world.InteractionResult (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;

    /** SUCCESS / CONSUME / CONSUME_PARTIAL: the interaction did something. */
    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
    }
}
