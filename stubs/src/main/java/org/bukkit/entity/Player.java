// Stand-in for Bukkit 1.12's org.bukkit.entity.Player: the members the plugin calls on a player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender {

    String getName();

    String getDisplayName();

    boolean hasPermission(String name);

    Location getLocation();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    boolean performCommand(String command);

    void openInventory(Inventory inventory);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
