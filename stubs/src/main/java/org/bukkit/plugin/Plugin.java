// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();
}
