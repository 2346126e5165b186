// Stand-in for Forge's ModConfig (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Keeps only the spec, unlike Forge's.
 */
public class ModConfig {

    public enum Type { COMMON }

    private final ForgeConfigSpec spec;

    public ModConfig(ForgeConfigSpec spec) {
        this.spec = spec;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }
}
