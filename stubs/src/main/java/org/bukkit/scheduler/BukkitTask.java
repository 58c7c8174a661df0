// Stand-in for the Paper API: a task that the server's scheduler runs.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
