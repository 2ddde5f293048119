// Stand-in for Bukkit.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    /**
     * Runs the task at once; Bukkit runs it on the next tick.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) { task.run(); }
}
