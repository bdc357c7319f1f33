// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * The base of a plug-in's main class. The server gives it its name, data folder and commands
 * before it calls onEnable.
 */
public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    public void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }
}
