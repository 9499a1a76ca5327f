// Stand-in for Bukkit 1.12's org.bukkit.World: blocks by position, explosions, the players in it.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface World {

    Block getBlockAt(int x, int y, int z);

    boolean createExplosion(Location loc, float power, boolean setFire);

    List<Player> getPlayers();
}
