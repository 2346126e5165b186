// Stand-in for Forge's FMLEnvironment (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** One process like single-player: the physical client. Not final so a host may switch it. */
    public static Dist dist = Dist.CLIENT;
}
