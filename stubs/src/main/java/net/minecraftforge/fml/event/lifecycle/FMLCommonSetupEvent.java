// Stand-in for Forge's FMLCommonSetupEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
