// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.inventory.PlayerInventory;

public record Player(Server server, UUID getUniqueId, PlayerInventory getInventory) {

    public boolean isOnline() { return server.getPlayer(getUniqueId) == this; }
}
