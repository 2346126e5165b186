// Stand-in for net.minecraft.util.RandomSource (plain host stand-in, not the real Minecraft).
package net.minecraft.util;

import java.util.Random;

/** Seedable random numbers (java.util.Random inside). */
public class RandomSource {
    private final Random random;

    protected RandomSource(long seed) { random = new Random(seed); }

    /** create(seed) */
    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }

    /** nextDouble in [0,1) */
    public double m_188500_() { return random.nextDouble(); }
    public double nextDouble() { return m_188500_(); }
    /** nextFloat in [0,1) */
    public float m_188501_() { return random.nextFloat(); }
    /** nextInt(bound) in [0,bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
