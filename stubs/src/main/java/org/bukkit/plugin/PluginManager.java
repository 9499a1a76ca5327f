// Stand-in for Bukkit 1.12's org.bukkit.plugin.PluginManager: the loaded plugins and their
// listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

    Plugin getPlugin(String name);

    void registerEvents(Listener listener, Plugin plugin);

    void disablePlugin(Plugin plugin);
}
