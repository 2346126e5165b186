// Stand-in for Forge's Capability (plain host stand-in, not the real Forge).
package net.minecraftforge.common.capabilities;

/** One per type name (see CapabilityManager); compared by identity. */
public final class Capability<T> {
    Capability() {
    }
}
