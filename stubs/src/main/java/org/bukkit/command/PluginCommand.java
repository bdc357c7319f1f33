// Stand-in for the Bukkit server API, written from what MineProfile calls; not the real API.
package org.bukkit.command;

/**
 * A command that plugin.yml lists. A false return from its executor sends the sender the usage
 * line, with <command> replaced by the label.
 */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
