/*
 * Scans a player's inventory on join and on quit for chest, trapped chest or ender chest items
 * that carry item metadata. It copies those items and checks them off the main thread for any
 * metadata string longer than 2000 characters. When one is found, a task back on the main thread
 * clears the inventory. If the player is offline by then, the UUID is kept in a shared list, and
 * their next join clears the inventory instead of scanning it.
 */
package com.obnonex.samistinesignfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ObnonexItemCheck implements Listener {

    /**
     * UUIDs whose inventory must be cleared at next join; clearInventory adds them and onLogin
     * removes them.
     */
    List<UUID> players = Collections.synchronizedList(new ArrayList<UUID>());

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onLogin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // A pending player is cleared and taken off the list with no scan.
        if (players.contains(p.getUniqueId())) {
            clearInventory(p.getUniqueId());
            players.remove(p.getUniqueId());
        } else {
            checkInventory(p);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // The clear runs at least a tick later, when the player may be gone, so clearInventory
        // then queues the UUID.
        checkInventory(e.getPlayer());
    }

    public void checkInventory(Player p) {
        final List<ItemStack> newItems = new ArrayList<>();
        for (ItemStack item : p.getInventory().getContents()) {
            if (item == null || item.getType() == Material.AIR) {
                continue;
            }
            if (item.hasItemMeta() && (item.getType() == Material.CHEST 
                    || item.getType() == Material.TRAPPED_CHEST || item.getType() == Material.ENDER_CHEST)) {
                // Cloning gives the async task a snapshot instead of the live stacks.
                newItems.add(item.clone());
            }
        }

        final UUID uuid = p.getUniqueId();
        if (newItems.size() > 0) {
            // Inspect the copied items off the main thread; the inventory is cleared back on the main thread
            new BukkitRunnable() {

                @Override
                public void run() {
                    for (ItemStack item : newItems) {
                        // For example, one item at 2500 characters schedules a clear, and return
                        // skips the remaining items so only one clear task is queued.
                        if (item.getItemMeta().toString().length() > 2000) {
                            new BukkitRunnable() {
                                public void run() {
                                    System.out.println("ERROR in player's inventory");
                                    clearInventory(uuid);
                                }
                            }.runTask(ObnonexSignFix.plugin);
                            return;
                        }
                    }
                }
            }.runTaskAsynchronously(ObnonexSignFix.plugin);
        }
    }

    public void clearInventory(UUID uuid) {
        Player p = ObnonexSignFix.plugin.getServer().getPlayer(uuid);
        if (p != null && p.isOnline()) {
            p.getInventory().clear();
            System.out.println("Cleared players inventory");
        } else {
            players.add(uuid);
            System.out.println("Will clear players inventory on next join");
        }
    }

}
