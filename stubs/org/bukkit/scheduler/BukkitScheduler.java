// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends ArrayList<Runnable> {

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) { add(task); }

    /**
     * Runs only when called, unlike Bukkit's own ticking.
     */
    public void tick() {
        List<Runnable> due = List.copyOf(this);
        clear();
        due.forEach(Runnable::run);
    }
}
