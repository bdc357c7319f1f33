// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit;

public enum Material {
    SIGN_POST, WALL_SIGN
}
