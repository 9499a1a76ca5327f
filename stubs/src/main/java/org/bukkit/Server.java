// Stand-in for Bukkit 1.12's org.bukkit.Server: what the plugin asks of the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

    CommandSender getConsoleSender();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    int broadcastMessage(String message);
}
