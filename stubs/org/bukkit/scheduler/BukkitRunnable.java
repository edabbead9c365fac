// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.concurrent.CompletableFuture;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTask(JavaPlugin plugin) { plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, this); }

    /** Runs on another thread and waits for it. */
    public void runTaskAsynchronously(JavaPlugin plugin) { CompletableFuture.runAsync(this).join(); }
}
