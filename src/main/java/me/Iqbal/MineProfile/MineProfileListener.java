/*
 * Lets players set their profile's Location by right-clicking a sign whose first line is "[check
 * in]", in any letter case, and whose second line is not empty. The second line is written to the
 * Location key of Profiles/<player name>.yml, and the check-in is then broadcast to the server.
 * onSignChange controls who may write such a sign, using a separate permission from the one needed
 * to use it. The two handlers share nothing except this sign format.
 */
package me.Iqbal.MineProfile;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MineProfileListener implements Listener {

    MineProfile plugin;

    public MineProfileListener(MineProfile instance) {
        plugin = instance;
    }

    public final Logger logger = Logger.getLogger("Minecraft");

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        Action action = event.getAction();
        // Only right-clicks on a block are handled, so a clicked block is there for the type
        // checks below.
        if (action == Action.RIGHT_CLICK_BLOCK) {
            if (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {
                // The cast holds because the block was just checked to be a sign post or a wall
                // sign.
                Sign sign = (Sign) event.getClickedBlock().getState();

                String sline1 = sign.getLine(0);
                String sline2 = sign.getLine(1);

                // Using a sign needs mineprofile.checkin, while placing one needs
                // mineprofile.checkin.set.
                if (sline1.equalsIgnoreCase("[check in]") && !sline2.isEmpty() && player.hasPermission("mineprofile.checkin")) {

                    final File pluginFolder = new File(Bukkit.getPluginManager().getPlugin("MineProfile").getDataFolder(), "Profiles");
                    final File playerFile = new File(pluginFolder, (player.getName() + ".yml"));
                    final YamlConfiguration playerProfile = new YamlConfiguration();

                    if (playerFile.exists()) {
                        try {
                            // Load, set and save share one try block, so any failure returns
                            // before the broadcast. Others are told only once the new value has
                            // been written.
                            playerProfile.load(playerFile);
                            // This replaces any earlier Location, including one set by /profile
                            // location current.
                            playerProfile.set("Location", sline2);
                            playerProfile.save(playerFile);
                        } catch (final Exception ex) {
                            ex.printStackTrace();
                            player.sendMessage("Hmm thats weird, Your profile couldn't be loaded, Check the logs for an Error.");
                            return;
                        }
                        Bukkit.broadcastMessage(ChatColor.RED + player.getName() + ChatColor.GREEN + " Has just checked into " + ChatColor.RED + sline2);
                        player.sendMessage(ChatColor.DARK_GREEN + "You Current Location was Set to " + ChatColor.DARK_RED + sline2);
                    } else {
                        // No file is created here; the player only gets a hint.
                        player.sendMessage(ChatColor.DARK_GREEN + "You don't have a profile yet, use" + ChatColor.DARK_RED + " /profile create" + ChatColor.DARK_GREEN + "to create one.");
                    }
                }
            }
        }
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if (block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {
            String sline1 = event.getLine(0);
            String sline2 = event.getLine(1);

            // The match ignores letter case, just as the interact check does, so "[Check In]"
            // works for both placing and using the sign.
            if (sline1.equalsIgnoreCase("[check in]")) {
                if (!sline2.isEmpty()) {
                    if (player.hasPermission("mineprofile.checkin.set")) {
                        player.sendMessage(ChatColor.GREEN + "Checkin point " + ChatColor.RED + sline2 + ChatColor.GREEN + " Has been set");
                    } else {
                        player.sendMessage(ChatColor.GREEN + "Im sorry you can't create Checkin Signs. Speak to an Admin if This is a problem");
                        // Cancelling the event stops the typed text from being applied to the
                        // sign.
                        event.setCancelled(true);
                    }
                } else {
                    // The event is not cancelled, so the sign keeps its text, but onPlayerInteract
                    // ignores it while the second line is empty.
                    player.sendMessage(ChatColor.GREEN + "Second Line of Checkin Sign must have Text on it.");

                }
            }
        }
    }
}
