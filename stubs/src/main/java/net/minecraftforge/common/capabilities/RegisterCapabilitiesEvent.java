// Stand-in for Forge's RegisterCapabilitiesEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus by the host; register marks the type's Capability registered. */
public class RegisterCapabilitiesEvent extends Event {

    public RegisterCapabilitiesEvent() {
    }

    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName()).registered = true;
    }
}
