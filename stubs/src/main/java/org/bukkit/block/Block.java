// Stand-in for Bukkit 1.12's org.bukkit.block.Block: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

    World getWorld();

    Location getLocation();

    Material getType();

    int getTypeId();

    void setType(Material type);

    boolean breakNaturally();
}
