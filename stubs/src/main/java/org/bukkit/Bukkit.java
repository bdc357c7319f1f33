// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
