package me.Iqbal.MineProfile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MineProfile extends JavaPlugin {

    @Override
    public void onEnable() {
        // Hand this plugin to the executor and to ProfileCreation, whose failure branches log
        // through it.
        MineProfileCommandExecutor executor = new MineProfileCommandExecutor();
        executor.setPlugin(this);
        new ProfileCreation().setPlugin(this);
        getCommand("mineprofile").setExecutor(executor);
        getCommand("profile").setExecutor(executor);
        Bukkit.getPluginManager().registerEvents(new MineProfileListener(this), this);
    }
}
