// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.block;

public interface Sign extends BlockState {

    String getLine(int index);
}
