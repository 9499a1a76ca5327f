// Stand-in for Bukkit 1.12's org.bukkit.plugin.Plugin: a plugin the server has loaded.
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();

    boolean isEnabled();

    void onEnable();

    void onDisable();
}
