/*
 * Creates a player's profile as Profiles/<player name>.yml in the plugin's data folder. Name and
 * Display Name come from the player, and the other four keys get placeholder text that the edit
 * commands later replace. The static fields pluginFolder, playerFile and playerProfile are
 * reassigned on every call, so they hold the values from the most recent call. setPlugin must have
 * run before either creation failure is logged, because the catch blocks use plugin.
 */
package me.Iqbal.MineProfile;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ProfileCreation {

    public final Logger logger = Logger.getLogger("Minecraft");
    public static MineProfile plugin; // pointer to your main class, allows access to things like the
    // logger, and other stuff in your main class

    public static File pluginFolder;
    public static File playerFile;
    public static FileConfiguration playerProfile;

    public void setPlugin(MineProfile plugin) {
        ProfileCreation.plugin = plugin;
    }

    public static void CreateProfile(final Player player) {
        final String Name = player.getName();
        final String DisplayName = player.getDisplayName();

        pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        playerProfile = new YamlConfiguration();

        // Creates Profiles and any missing parent folders before the file is created inside it.
        if (!pluginFolder.exists()) {
            try {
                pluginFolder.mkdirs();
            } catch (Exception ex) {
                ex.printStackTrace();
                plugin.getLogger().info("Creation of folder:" + pluginFolder + "failed.");
            }
        }

        if (!playerFile.exists()) {
            try {
                playerFile.createNewFile();
                // Loading the newly created empty file gives an empty configuration to fill in.
                playerProfile.load(playerFile);

                // Each set below replaces its section with a plain string, so the saved file has
                // six scalar keys.
                playerProfile.createSection("Name");
                playerProfile.createSection("Display Name");
                playerProfile.createSection("Nick Name");
                playerProfile.createSection("Age");
                playerProfile.createSection("Location");
                playerProfile.createSection("Description");

                playerProfile.set("Name", Name);
                playerProfile.set("Display Name", DisplayName);
                // These placeholders are what the "Your old ..." messages show until the player
                // edits each value.
                playerProfile.set("Nick Name", "What nickname?");
                playerProfile.set("Age", "Default Age");
                playerProfile.set("Location", "SomeWhere");
                playerProfile.set("Description", "Default MineProfile description :(");
                playerProfile.save(playerFile);

                player.sendMessage(ChatColor.DARK_GREEN + "Profile Created! Use" + ChatColor.DARK_RED + " /profile" + ChatColor.DARK_GREEN + " to view it, And" + ChatColor.DARK_RED + " /profile edit" + ChatColor.DARK_GREEN + " To Start editing your Profile.");

            } catch (Exception ex) {
                ex.printStackTrace();
                plugin.getLogger().info("Creation of file:" + playerFile + "failed.");
            }
        } else {
            // An existing profile is not changed. If its load fails, the stack trace is printed
            // and the player gets no message.
            try {
                playerProfile.load(playerFile);
                player.sendMessage(ChatColor.DARK_GREEN + "Your Profile Has Already Been Created use" + ChatColor.DARK_RED + " /profile" + ChatColor.DARK_GREEN + " to access it.");
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
    }
}
