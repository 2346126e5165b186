// Stand-in for Forge's RegisterCapabilitiesEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus by the host; capabilities exist from their first use, so register has nothing to do. */
public class RegisterCapabilitiesEvent extends Event {

    public RegisterCapabilitiesEvent() {
    }

    public <T> void register(Class<T> type) {
    }
}
