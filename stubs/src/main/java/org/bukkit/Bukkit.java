// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    /**
     * Set from the start, unlike Paper, where this is null until the server sets it.
     */
    private static Server server = new Server();

    private Bukkit() {}

    public static Server getServer() {
        return server;
    }

    // Paper sets the server once; the stand-in lets a test start from a new one.
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
