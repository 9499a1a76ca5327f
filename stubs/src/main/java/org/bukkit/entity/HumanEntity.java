// Stand-in for Bukkit 1.12's org.bukkit.entity.HumanEntity: who clicks in an inventory.
package org.bukkit.entity;

public interface HumanEntity {

    void closeInventory();
}
