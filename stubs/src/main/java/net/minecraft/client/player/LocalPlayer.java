// Stand-in for net.minecraft.client.player.LocalPlayer (plain host stand-in, not the real Minecraft).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client copy of the player (Minecraft.f_91074_), set up by the console host. */
public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }
}
