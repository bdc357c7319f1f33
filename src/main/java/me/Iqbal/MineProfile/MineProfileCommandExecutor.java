package me.Iqbal.MineProfile;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /mineprofile and /profile. The edits return true once done; every other path ends in
 * return false, which Bukkit treats as failed usage and answers by sending the command's usage
 * message.
 */
public class MineProfileCommandExecutor implements CommandExecutor {

    public final Logger logger = Logger.getLogger("Minecraft");
    public MineProfile plugin; // pointer to your main class, allows access to things like the
    // logger, and other stuff in your main class
    String string;

    // We set 'plugin' in this method.
    public void setPlugin(MineProfile plugin) {
        this.plugin = plugin;
    }

    /**
     * The argument-count checks are separate ifs, not else-ifs, so one call can pass through more
     * than one block. For "/profile location current" (length 2) the length-2 block edits the
     * location and returns. Without a profile file the length>=1 block then runs too but matches
     * nothing, as its location branch needs args[1] to be "edit".
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // If the player typed /mineprofile then do the following
        if (cmd.getName().equalsIgnoreCase("mineprofile")) {
            // Only the bare command answers. With arguments, /mineprofile falls through to the
            // final return false with no message.
            if (args.length == 0) {
                sender.sendMessage("This Comand Will have much better usage in the future. Wait and see!");
                return false;
            }
        } else if (cmd.getName().equalsIgnoreCase("profile")) {
            // Bare /profile shows the sender's own profile. A missing permission, or a sender that
            // is not a player, gives no reply.
            if (args.length == 0 && sender instanceof Player && (sender.hasPermission("mineprofile.profile.read"))) {
                ProfileRead.ReadProfile((Player) sender);
            }
            // Single-word subcommands. Words handled in the length>=1 block below (nickname, age,
            // description) also reach here and simply match nothing.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("create")) {
                    if (sender instanceof Player && (sender.hasPermission("mineprofile.profile.create"))) {
                        ProfileCreation.CreateProfile((Player) sender);
                    }
                } else if (args[0].equalsIgnoreCase("edit") && (sender.hasPermission("mineprofile.profile.edit.help"))) {
                    // This help list names the free-text edit subcommands handled further down.
                    // Keep both in step when adding a profile field.
                    sender.sendMessage(ChatColor.DARK_GREEN + "Edit Nickname:" + ChatColor.DARK_RED + " /profile nickname");
                    sender.sendMessage(ChatColor.DARK_GREEN + "Edit Age:" + ChatColor.DARK_RED + " /profile age");
                    sender.sendMessage(ChatColor.DARK_GREEN + "Location edit Info" + ChatColor.DARK_RED + " /profile location help");
                    sender.sendMessage(ChatColor.DARK_GREEN + "Edit Description:" + ChatColor.DARK_RED + "/ profile description");
                }
            }
            if (args.length == 2) {
                if (args[0].equalsIgnoreCase("user")) {
                    if (sender instanceof Player && sender.hasPermission("mineprofile.profile.read.other")) {
                        // The name is passed exactly as typed. Matching it to a profile file is
                        // left to ProfileRead.
                        final String otherplayer = args[1];
                        ProfileRead.ReadProfileOther((Player) sender, otherplayer);
                    }
                } else if (args[0].equalsIgnoreCase("location") && args[1].equalsIgnoreCase("help")) {
                    if (sender.hasPermission("mineprofile.profile.edit.location.help")) {
                        sender.sendMessage(ChatColor.DARK_GREEN + "Edit Location:" + ChatColor.DARK_RED + " /profile location");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Set Location to Current location:" + ChatColor.DARK_RED + " /profile location current");
                        sender.sendMessage(ChatColor.DARK_GREEN + "Check in to a location:" + ChatColor.DARK_RED + " /profile checkin");
                    }
                } else if (args[0].equalsIgnoreCase("location") && args[1].equalsIgnoreCase("current") && sender instanceof Player && (sender.hasPermission("mineprofile.profile.edit.location.current"))) {
                    // The position is read when the command runs, so the stored location is where
                    // the player stands at that moment.
                    final Player player = (Player) sender;
                    final Location location = player.getLocation();
                    // Grab Plugin data folder
                    File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                    // Grab player profile(ned)
                    File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                    // Set YAML template
                    YamlConfiguration playerProfile = new YamlConfiguration();
                    // Check if file exists, If it does display Old setting and Edit new setting
                    // of Location
                    if (playerFile.exists()) {
                        // Try load with error message
                        try {
                            // A failed load only reports. The config stays empty, getString below
                            // returns null, and the edit still runs because ProfileEdit loads the
                            // file on its own.
                            playerProfile.load(playerFile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            sender.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                        }
                        // Get old Location and display it before Setting new one.
                        String Location = playerProfile.getString("Location");
                        // Shown before the edit because ProfileEdit overwrites this key in the
                        // file.
                        sender.sendMessage(ChatColor.DARK_GREEN + "Your old location was " + ChatColor.DARK_RED + Location);
                        // Trigger Edit location Current method
                        ProfileEdit.EditLocationCurrent(player, location);
                        return true;
                    }
                }
            }
            // Free-text edits. Every word after the subcommand is joined with single spaces, so
            // values may contain spaces. Each edit needs an existing profile file; without one,
            // nothing is sent.
            if (args.length >= 1) {
                if (args[0].equalsIgnoreCase("nickname")) {
                    if (sender instanceof Player && sender.hasPermission("mineprofile.profile.edit.nickname")) {
                        final Player player = (Player) sender;
                        // Grab Plugin data folder
                        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                        // Grab player profile(ned)
                        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                        // Set YAML template
                        YamlConfiguration playerProfile = new YamlConfiguration();
                        // Check if file exists, If it does display Old setting and Edit new setting
                        // of Nickname
                        if (playerFile.exists()) {
                            // Example: "/profile nickname Big Bob" gives args ["nickname", "Big",
                            // "Bob"] and the string "Big Bob". With no words after "nickname" the
                            // string is empty, and an empty nickname is saved.
                            final StringBuilder sb = new StringBuilder();
                            for (int i = 1; i < args.length; i++) {
                                sb.append(args[i]).append(" ");
                            }
                            // trim drops the trailing space the loop adds after the last word.
                            final String string = sb.toString().trim();
                            // Try load with error message
                            try {
                                playerProfile.load(playerFile);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                sender.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                            }
                            // Get old Nick name and display it before Setting new one.
                            String Nick_name = playerProfile.getString("Nick Name");
                            sender.sendMessage(ChatColor.DARK_GREEN + "Your old nickname was " + ChatColor.DARK_RED + Nick_name);
                            // Trigger Edit Nick name method
                            ProfileEdit.EditNickName(player, string);
                            return true;
                        }
                    }
                } else if (args[0].equalsIgnoreCase("age")) {
                    if (sender instanceof Player && sender.hasPermission("mineprofile.profile.edit.age")) {
                        final Player player = (Player) sender;
                        // Grab Plugin data folder
                        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                        // Grab player profile(ned)
                        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                        // Set YAML template
                        YamlConfiguration playerProfile = new YamlConfiguration();
                        // Check if file exists, If it does display Old setting and Edit new setting
                        // of Age
                        if (playerFile.exists()) {
                            // Set up new string to be inputed
                            final StringBuilder sb = new StringBuilder();
                            // Age is kept as text. "/profile age 15 years" stores "15 years", with
                            // no number check.
                            for (int i = 1; i < args.length; i++) {
                                sb.append(args[i]).append(" ");
                            }
                            final String string = sb.toString().trim();
                            // Try load with error message
                            try {
                                playerProfile.load(playerFile);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                sender.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                            }
                            // Get old Age and display it before Setting new one.
                            String Age = playerProfile.getString("Age");
                            sender.sendMessage(ChatColor.DARK_GREEN + "Your old Age was " + ChatColor.DARK_RED + Age);
                            // Trigger Edit Age method
                            ProfileEdit.EditAge(player, string);
                            return true;
                        }
                    }
                } else if (args.length >= 2 && args[0].equalsIgnoreCase("location") && args[1].equalsIgnoreCase("edit")) {
                    if (sender instanceof Player && sender.hasPermission("mineprofile.profile.edit.location")) {
                        final Player player = (Player) sender;
                        // Grab Plugin data folder
                        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                        // Grab player profile(ned)
                        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                        // Set YAML template
                        YamlConfiguration playerProfile = new YamlConfiguration();
                        // Check if file exists, If it does display Old setting and Edit new setting of Location
                        if (playerFile.exists()) {
                            // Set up new string to be inputed
                            final StringBuilder sb = new StringBuilder();
                            // Starts at index 2 because args[0] and args[1] are "location edit",
                            // so "/profile location edit Spawn Town" stores "Spawn Town". The
                            // args.length >= 2 test above keeps args[1] in range.
                            for (int i = 2; i < args.length; i++) {
                                sb.append(args[i]).append(" ");
                            }
                            final String string = sb.toString().trim();
                            // Try load with error message
                            try {
                                playerProfile.load(playerFile);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                sender.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                            }
                            // Get old Location and display it before Setting new one.
                            String Location = playerProfile.getString("Location");
                            sender.sendMessage(ChatColor.DARK_GREEN + "Your old Location was " + ChatColor.DARK_RED + Location);
                            // Trigger Edit Location method
                            ProfileEdit.EditLocation(player, string);
                            return true;
                        }
                    }
                } else if (args[0].equalsIgnoreCase("Description")) {
                    if (sender instanceof Player && sender.hasPermission("mineprofile.profile.edit.description")) {
                        final Player player = (Player) sender;
                        // Grab Plugin data folder
                        File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                        // Grab player profile(ned)
                        File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                        // Set YAML template
                        YamlConfiguration playerProfile = new YamlConfiguration();
                        // Check if file exists, If it does display Old setting and Edit new setting of Description
                        if (playerFile.exists()) {
                            // Set up new string to be inputed
                            final StringBuilder sb = new StringBuilder();
                            // Same joining as nickname: "/profile description Likes trains" stores
                            // "Likes trains".
                            for (int i = 1; i < args.length; i++) {
                                sb.append(args[i]).append(" ");
                            }
                            final String string = sb.toString().trim();
                            // Try load with error message
                            try {
                                playerProfile.load(playerFile);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                sender.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                            }
                            // Get old Description and display it before Setting new one.
                            String Description = playerProfile.getString("Description");
                            sender.sendMessage(ChatColor.DARK_GREEN + "Your old Description was " + ChatColor.DARK_RED + Description);
                            // Trigger Edit Description method
                            ProfileEdit.EditDescription(player, string);
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no branch matched, a permission was missing, the sender is not a player or
        // no profile file exists; none of these sends a reply. Also reached after the read, create
        // and help paths, which do not return early.
        return false;
    }
}
