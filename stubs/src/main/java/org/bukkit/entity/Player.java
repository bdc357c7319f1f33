// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getName();

    String getDisplayName();

    Location getLocation();
}
