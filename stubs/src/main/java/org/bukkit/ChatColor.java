// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit;

public enum ChatColor {
    DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
