// Stand-in for the Bukkit server that hosts a plug-in, written from what MineProfile needs; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in, then takes lines of the form "<player> <action>", where the action is
 * "/command args", "at x y z", "sign line1|line2", "click" or "deny permission". Each message a
 * player gets is printed as "[player] text", colour codes left out. The name "console" runs its
 * commands as the server console, which is no player and holds every permission.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final File folder;
    private final PrintStream out;
    private SignBlock lastSign;
    private final CommandSender console = new CommandSender() {

        public void sendMessage(String message) {
            print("console", message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }

    /**
     * Reads plugin.yml from the loader, makes its commands, creates its main class with the data
     * folder plugins/<name>, registers it and calls onEnable.
     */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, String>> listed = (Map<String, Map<String, String>>) description.get("commands");
        // Only each command's usage is read; aliases listed in plugin.yml are not registered here,
        // whereas Bukkit also makes a command reachable by its aliases.
        listed.forEach((command, properties) -> commands.put(command, new PluginCommand(command, properties.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), commands);
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();
    }

    public void handle(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        ConsolePlayer player = players.computeIfAbsent(parts[0], ConsolePlayer::new);
        String[] words = parts[1].split(" ");
        if (words[0].startsWith("/")) {
            String label = words[0].substring(1);
            PluginCommand command = commands.get(label.toLowerCase());
            if (command == null) {
                player.sendMessage("Unknown command.");
            } else {
                command.execute(parts[0].equals("console") ? console : player, label, Arrays.copyOfRange(words, 1, words.length));
            }
        } else if (words[0].equals("at")) {
            player.location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        } else if (words[0].equals("sign")) {
            SignBlock sign = new SignBlock(Arrays.copyOf((parts[1].substring(5) + "|||").split("\\|", -1), 4));
            SignChangeEvent event = new SignChangeEvent(sign, player, sign.lines);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                lastSign = sign;
            }
        } else if (words[0].equals("click")) {
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, lastSign));
        } else if (words[0].equals("deny")) {
            player.denied.add(words[1]);
        }
    }

    PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Prints a message that the named sender gets, colour codes left out. */
    private void print(String name, String message) {
        out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }

    void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
    }

    private class ConsolePlayer implements Player {

        private final String name;
        private final Set<String> denied = new HashSet<>();
        private Location location = new Location(0, 64, 0);

        ConsolePlayer(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            print(name, message);
        }

        public boolean hasPermission(String permission) {
            return !denied.contains(permission);
        }

        public String getName() {
            return name;
        }

        public String getDisplayName() {
            return name;
        }

        public Location getLocation() {
            return location;
        }
    }

    private static class SignBlock implements Block, Sign {

        private final String[] lines;

        SignBlock(String[] lines) {
            this.lines = lines;
        }

        public Material getType() {
            // Every sign reports SIGN_POST in this stub, unlike Bukkit, where getType gives the
            // block's actual material, such as WALL_SIGN.
            return Material.SIGN_POST;
        }

        public BlockState getState() {
            // Returns the block itself, while Bukkit's getState returns a separate snapshot that
            // later changes to the block do not update.
            return this;
        }

        public String getLine(int index) {
            return lines[index];
        }
    }
}
