// Stand-in for Bukkit 1.12's org.bukkit.inventory.InventoryHolder: an inventory's owner.
package org.bukkit.inventory;

public interface InventoryHolder {
}
