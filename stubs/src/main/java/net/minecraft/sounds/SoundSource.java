// Stand-in for net.minecraft.sounds.SoundSource (plain host stand-in, not the real Minecraft).
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Minecraft's enum has more values.
     */
    HOSTILE, NEUTRAL, PLAYERS
}
