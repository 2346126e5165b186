// Stand-in for net.minecraft.sounds.SoundSource (plain host stand-in, not the real Minecraft).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE
}
