/*
 * Bukkit plugin entry point: on enable it stops itself unless WorldGuard is loaded, then merges
 * default config keys and registers the mining listener, the selector menu listener and the "epp"
 * command executor. On disable it unregisters every listener bound to this plugin. isPickaxe gives
 * other classes a shared test for the five vanilla pickaxe materials.
 */
package me.ElroVel;

import me.ElroVel.GUI.MainGUI;
import me.ElroVel.command.Commands;
import me.ElroVel.utilhandlers.PlayerMineListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ExplosivePickaxePro extends JavaPlugin implements Listener {

    // Enable Plugin
    @Override
    public void onEnable() {
        // The dependency check runs first, and the early return keeps config, listeners and the
        // command from being set up on a plugin that has just been disabled.
        if (!WorldGuard()) {
            getLogger().severe(String.format("§c[%s] - Disabled because WorldGuard can't found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        saveDefaultConfig();
        registerConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "ExplosivePickaxePro is now enabled - Version Using: " + getDescription().getVersion());



        PluginManager pluginManager = getServer().getPluginManager();

        pluginManager.registerEvents(new PlayerMineListener(this), this);
        pluginManager.registerEvents(new MainGUI(), this);

        getCommand("epp").setExecutor(new Commands(this));


    }

    /**
     * Copies any bundled default keys missing from the loaded config into it and writes the file,
     * so values already set on disk are kept.
     */
    public void registerConfig() {
        FileConfiguration config = getConfig();
        config.options().copyDefaults(true);
        saveConfig();
    }


    // Disable Plugin
    @Override
    public void onDisable() {
        saveDefaultConfig();
        // Removes every listener registered with this plugin, which includes the mining and menu
        // listeners added in onEnable.
        HandlerList.unregisterAll(this);
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "ExplosivePickaxePro is now disabled - Version Using: " + getDescription().getVersion());
    }

    /**
     * True when the plugin manager knows a plugin named "WorldGuard"; this tests that it is
     * loaded, not that it is enabled.
     */
    private boolean WorldGuard() {
        Plugin exists = getServer().getPluginManager().getPlugin("WorldGuard");
        if (exists == null) {
            return false;
        }
        return true;
    }

    /**
     * Matches on material alone: wooden, stone, iron, gold and diamond pickaxes return true
     * whatever their meta, any other type returns false, and a null item throws on getType.
     */
    public boolean isPickaxe(ItemStack item) {
        for (int i = 0; i <= 5; i++) {
            Material wood = Material.WOOD_PICKAXE;
            Material stone = Material.STONE_PICKAXE;
            Material iron = Material.IRON_PICKAXE;
            Material gold = Material.GOLD_PICKAXE;
            Material diamond = Material.DIAMOND_PICKAXE;
            if ((item.getType() == wood) || (item.getType() == stone) || (item.getType() == iron) || (item.getType() == gold) || (item.getType() == diamond)) {
                return true;
            }
        }
        return false;
    }

}
