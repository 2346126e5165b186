// Stand-in for Forge's PlayerSleepInBedEvent (plain host stand-in, not the real Forge).
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    @Nullable
    private Player.BedSleepingProblem result;

    /**
     * pos is ignored here; Forge keeps it for getPos().
     */
    public PlayerSleepInBedEvent(Player player, BlockPos pos) {
        super(player);
    }

    // A non-null problem stops the player from sleeping.
    public void setResult(@Nullable Player.BedSleepingProblem result) {
        this.result = result;
    }

    // Host side: the problem set by a listener, or null when sleeping may go ahead.
    @Nullable
    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }
}
