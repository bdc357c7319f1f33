package me.Iqbal.MineProfile;

import java.io.File;
import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Each edit loads the player's whole profile, sets one key and saves it back. Editing never
 * creates a profile: without a file, the player is told to run /profile create.
 */
public class ProfileEdit {

    public static MineProfile plugin; // pointer to your main class, allows access to things like the
    // logger, and other stuff in your main class

    public void setPlugin(MineProfile plugin) {
        ProfileEdit.plugin = plugin;
    }

    // Chat colours used in messages
    static ChatColor darkBlue = ChatColor.DARK_BLUE;
    static ChatColor darkGreen = ChatColor.DARK_GREEN;
    static ChatColor darkRed = ChatColor.DARK_RED;

    /**
     * The string is stored as given, including an empty one.
     */
    public static void EditNickName(final Player player, final String string) {
        // Grab Plugin data folder
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        // Grab player profile(ned)
        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        // Set YAML template
        final YamlConfiguration playerProfile = new YamlConfiguration();
        // Check if file exists
        if (playerFile.exists()) {
            // Try load with error message and set Nickname
            try {
                // Loading first keeps the other keys. Saving a fresh config without it would leave
                // the file with only this key.
                playerProfile.load(playerFile);
                playerProfile.set("Nick Name", string);
                playerProfile.save(playerFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                return;
            }
            player.sendMessage(darkGreen + "Your new nickname is: " + darkRed + string);
        } else {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + "to create one.");
        }
    }

    public static void EditAge(final Player player, final String string) {
        // Grab Plugin data folder
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        // Grab player profile(ned)
        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        // Set YAML template
        final YamlConfiguration playerProfile = new YamlConfiguration();
        // Check if file exists
        if (playerFile.exists()) {
            // Try load with error message and set Age
            try {
                playerProfile.load(playerFile);
                playerProfile.set("Age", string);
                playerProfile.save(playerFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                return;
            }
            player.sendMessage(darkGreen + "Your new Age is: " + darkRed + string);
        } else {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + "to create one.");
        }
    }

    public static void EditLocation(final Player player, final String string) {
        // Grab Plugin data folder
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        // Grab player profile(ned)
        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        // Set YAML template
        final YamlConfiguration playerProfile = new YamlConfiguration();
        // Check if file exists
        if (playerFile.exists()) {
            // Try load with error message and set Location
            try {
                playerProfile.load(playerFile);
                playerProfile.set("Location", string);
                playerProfile.save(playerFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                return;
            }
            player.sendMessage(darkGreen + "Your new Location is: " + darkRed + string);
        } else {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + "to create one.");
        }
    }

    /**
     * Only X, Y and Z are kept, as one plain string under the same "Location" key that the text
     * edits use. The world and facing are not stored.
     */
    public static void EditLocationCurrent(final Player player, final Location location) {
        // Grab Plugin data folder
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        // Grab player profile(ned)
        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        // Set YAML template
        final YamlConfiguration playerProfile = new YamlConfiguration();

        // Get the player's current X,Y and Z
        double x = location.getX();
        double y = location.getY();
        double z = location.getZ();
        // Format x,y,z to at most 3 Decimal places
        DecimalFormat df = new DecimalFormat("#.###");
        // "#.###" gives at most three decimals and drops trailing zeros. It follows the default
        // locale, so the separator may be a comma. Example: x 12.34567, y 64.0, z -7.5 gives "X:
        // 12.346 Y: 64 Z: -7.5".
        String x1 = df.format(x);
        String y1 = df.format(y);
        String z1 = df.format(z);
        // Put formated x,y,z in to string "loc"
        String loc = "X: " + x1 + " Y: " + y1 + " Z: " + z1;

        // Check if file exists
        if (playerFile.exists()) {
            // Try load with error message and set Location
            try {
                playerProfile.load(playerFile);
                playerProfile.set("Location", loc);
                playerProfile.save(playerFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                return;
            }
            player.sendMessage(darkGreen + "Your new Location is: " + darkRed + loc);
        } else {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + "to create one.");
        }
    }

    public static void EditDescription(final Player player, final String string) {
        // Grab Plugin data folder
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
        // Grab player profile(ned)
        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
        // Set YAML template
        final YamlConfiguration playerProfile = new YamlConfiguration();
        // Check if file exists
        if (playerFile.exists()) {
            // Try load with error message and set Description
            try {
                playerProfile.load(playerFile);
                playerProfile.set("Description", string);
                playerProfile.save(playerFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                return;
            }
            player.sendMessage(darkGreen + "Your new Description is: " + darkRed + string);
        } else {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + "to create one.");
        }
    }
}
