// Stand-in for net.minecraft.util.RandomSource (plain host stand-in, not the real Minecraft).
package net.minecraft.util;

import java.util.Random;

/** Seedable random numbers (java.util.Random inside). */
public class RandomSource {
    private final Random random;

    protected RandomSource(long seed) { random = new Random(seed); }

    /** create(seed) */
    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
    public static RandomSource create(long seed) { return m_216335_(seed); }
    /** create() with a random seed */
    public static RandomSource m_216327_() { return create(); }
    public static RandomSource create() { return new RandomSource(System.nanoTime() ^ 0x5DEECE66DL * System.identityHashCode(new Object())); }

    public void setSeed(long seed) { random.setSeed(seed); }

    /** nextDouble in [0,1) */
    public double m_188500_() { return random.nextDouble(); }
    public double nextDouble() { return m_188500_(); }
    /** nextFloat in [0,1) */
    public float m_188501_() { return random.nextFloat(); }
    public float nextFloat() { return m_188501_(); }
    /** nextInt(bound) in [0,bound) */
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public int nextInt(int bound) { return m_188503_(bound); }
    /** nextInt() */
    public int m_188502_() { return random.nextInt(); }
    public int nextInt() { return m_188502_(); }
    /** nextInt(min, maxExclusive) */
    public int nextInt(int min, int maxExclusive) { return min + random.nextInt(maxExclusive - min); }
    /** nextLong */
    public long m_188505_() { return random.nextLong(); }
    public long nextLong() { return m_188505_(); }
    /** nextBoolean */
    public boolean m_188499_() { return random.nextBoolean(); }
    public boolean nextBoolean() { return m_188499_(); }
    /** nextGaussian */
    public double m_188583_() { return random.nextGaussian(); }
    public double nextGaussian() { return m_188583_(); }
}
