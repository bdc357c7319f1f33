// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
