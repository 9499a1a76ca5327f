// Stand-in for Bukkit 1.12's org.bukkit.inventory.Inventory: slots of item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {

    String getName();

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    boolean contains(Material material);

    boolean contains(Material material, int amount);

    boolean contains(ItemStack item);
}
