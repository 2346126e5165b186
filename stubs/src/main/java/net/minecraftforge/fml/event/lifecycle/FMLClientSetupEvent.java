// Stand-in for Forge's FMLClientSetupEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
