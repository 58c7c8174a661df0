// Stand-in for the Paper server: loads the plug-in that plugin.yml names and runs scheduled tasks tick by tick.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Stand-in only: reads plugin.yml from the classpath, as the server reads it from the plug-in's jar.
    public Plugin loadPlugins() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (!line.startsWith("main:")) continue;
                String main = line.substring("main:".length()).trim();
                Plugin plugin = (Plugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
                plugin.onEnable();
                return plugin;
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the plug-in", e);
        }
        throw new IllegalStateException("plugin.yml names no main class");
    }

    // Stand-in only: one server tick runs each task that is due, in the order scheduled.
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextTick != currentTick) continue;
            task.nextTick += task.period;
            // A task that throws ends tick() at once and skips the tasks after it, unlike the
            // server's scheduler, which logs the exception and goes on.
            task.runnable.run();
        }
        tasks.removeIf(task -> task.cancelled);
    }

    // The scheduler's call, kept on the server: a delay of 0 runs on the next tick.
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    private static class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        private boolean cancelled;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
