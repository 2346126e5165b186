// Stand-in for Minecraft's CommandSourceStack (plain host stand-in, not the real Minecraft).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;
import java.util.function.Supplier;

/** Who runs a command: a player (or the console when null), its level and permission level. */
public class CommandSourceStack {
    @Nullable private final ServerPlayer player;
    private final ServerLevel level;
    private final int permissionLevel;

    public CommandSourceStack(@Nullable ServerPlayer player, ServerLevel level, int permissionLevel) {
        this.player = player;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getLevel */
    public ServerLevel m_81372_() { return level; }

    /** sendSuccess: one chat line (to the player, or System.out for the console). */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; the real one also informs other operators.
        send(message.get());
    }

    /** sendFailure: one chat line, plain text. */
    public void m_81352_(Component message) { send(message); }

    @Nullable public ServerPlayer getPlayer() { return player; }
    @Nullable public Entity getEntity() { return player; }

    private void send(Component c) {
        if (player != null) player.sendSystemMessage(c);
        else System.out.println(c.getString());
    }
}
