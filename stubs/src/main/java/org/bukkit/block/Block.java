// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Material getType();

    BlockState getState();
}
