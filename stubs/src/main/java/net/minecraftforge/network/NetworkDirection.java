// Stand-in for Forge's NetworkDirection (plain host stand-in, not the real Forge).
package net.minecraftforge.network;

/** Which way a play packet travels; a message registered for one way is dropped the other way. */
public enum NetworkDirection {
    /**
     * Forge also has login directions.
     */
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
