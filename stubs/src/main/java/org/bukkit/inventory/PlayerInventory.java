// Stand-in for Bukkit 1.12's org.bukkit.inventory.PlayerInventory: a player's inventory and hand.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    ItemStack getItemInHand();

    void setItemInHand(ItemStack stack);
}
