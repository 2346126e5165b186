// Stand-in for net.minecraft.server.players.PlayerList (plain host stand-in, not the real Minecraft).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The logged-in players. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return players; }

    /** getServer */
    public MinecraftServer m_7873_() { return server; }

    /** host-side: the player joins (and is added to its level if not there yet; no login event) */
    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
        player.m_284548_().addFreshEntity(player);
    }

    /** host-side: the player leaves its level and the list */
    public void remove(ServerPlayer player) {
        players.remove(player);
        player.m_284548_().removeEntity(player);
        player.discard();
    }
}
