// Stand-in for Forge's Capability (plain host stand-in, not the real Forge).
package net.minecraftforge.common.capabilities;

/** One per type name (see CapabilityManager); compared by identity. */
public final class Capability<T> {
    private final String name;
    volatile boolean registered;

    Capability(String name) {
        this.name = name;
    }

    /** The type's name, e.g. net.fenmenia.capability.PlayerDiseaseData. */
    public String getName() {
        return name;
    }

    public boolean isRegistered() {
        return registered;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
