/*
 * Shows a player's stored profile as colored chat lines, read from a YAML file named after a
 * player inside the MineProfile plugin's Profiles data folder. ReadProfile uses the sender's own
 * name and also shows the nick name. ReadProfileOther takes a typed name and first checks with
 * isInsideFolder that the resolved file stays inside that folder. Both methods look the plugin up
 * by name through the plugin manager on each call.
 */
package me.Iqbal.MineProfile;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ProfileRead {
    public static MineProfile plugin;
    public void setPlugin(MineProfile plugin)
    {
        this.plugin = plugin;
    }
    static ChatColor darkBlue = ChatColor.DARK_BLUE;
    static ChatColor darkGreen = ChatColor.DARK_GREEN;
    static ChatColor darkRed = ChatColor.DARK_RED;

    public static void ReadProfile(Player player)
    {
        // Profiles live at <data folder>/Profiles/<name>.yml; a missing file means no profile
        // exists, and nothing is created here.
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(),"Profiles");
        File playerFile = new File(pluginFolder, player.getName() + ".yml");
        YamlConfiguration playerProfile = new YamlConfiguration();
        if(playerFile.exists())
        {
            // On a read or parse failure the stack trace goes to the server log and the method
            // returns after one chat message, so no partly filled profile is shown.
            try {playerProfile.load(playerFile);} catch (Exception ex) {ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error."); return;}
            // getString returns null for a missing key, which string concatenation prints as the
            // word null.
            String Name = playerProfile.getString("Name");
            String Display_Name = playerProfile.getString("Display Name");
            String Nick_Name = playerProfile.getString("Nick Name");
            String Age = playerProfile.getString("Age");
            String Location = playerProfile.getString("Location");
            String Description = playerProfile.getString("Description");
            player.sendMessage(darkBlue + "Your Profile:");
            player.sendMessage(darkGreen + "Name: " + darkRed + Name);
            player.sendMessage(darkGreen + "Display Name: " + darkRed + Display_Name);
            player.sendMessage(darkGreen + "Nick Name: " + darkRed + Nick_Name);
            player.sendMessage(darkGreen + "Age: " + darkRed + Age);
            player.sendMessage(darkGreen + "Location: " + darkRed + Location);
            player.sendMessage(darkGreen + "Description: " + darkRed + Description);
        }
        else
        {
            player.sendMessage(darkGreen + "You don't have a profile yet, use" + darkRed + " /profile create" + darkGreen + " to create one.");
        }
    }

    public static void ReadProfileOther(Player player, String otherprofile)
    {
        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(),"Profiles");
        File otherPlayerFile = new File(pluginFolder, otherprofile + ".yml");
        YamlConfiguration playerProfile = new YamlConfiguration();
        // A typed name of ../config resolves to <data folder>/config.yml, which fails the
        // containment check, so the sender sees "Does not have a profile" rather than that file's
        // contents.
        if(isInsideFolder(pluginFolder, otherPlayerFile) && otherPlayerFile.exists())
        {
            try {playerProfile.load(otherPlayerFile);} catch (Exception ex) {ex.printStackTrace();
                player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error."); return;}
            String Name = playerProfile.getString("Name");
            String Display_Name = playerProfile.getString("Display Name");
            String Age = playerProfile.getString("Age");
            String Location = playerProfile.getString("Location");
            String Description = playerProfile.getString("Description");
            // Unlike ReadProfile, this listing leaves out the nick name field.
            player.sendMessage(darkBlue + otherprofile + "'s profile:");
            player.sendMessage(darkGreen + "Name: " + darkRed + Name);
            player.sendMessage(darkGreen + "Display Name: " + darkRed + Display_Name);
            player.sendMessage(darkGreen + "Age: " + darkRed + Age);
            player.sendMessage(darkGreen + "Location: " + darkRed + Location);
            player.sendMessage(darkGreen + "Description: " + darkRed + Description);
        }
        else
        {
            player.sendMessage(darkRed + otherprofile + darkGreen + " Does not have a profile.");
        }
    }

    private static boolean isInsideFolder(File folder, File file)
    {
        try {
            // Appending the separator stops a sibling folder such as ProfilesOld from passing the
            // prefix test; canonical paths resolve .. and symbolic links before comparing.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException ex) {
            // If either path can't be resolved the file counts as outside, so the caller reports
            // no profile.
            return false;
        }
    }
}
