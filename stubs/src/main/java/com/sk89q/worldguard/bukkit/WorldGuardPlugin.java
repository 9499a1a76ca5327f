// Stand-in for WorldGuard 6's com.sk89q.worldguard.bukkit.WorldGuardPlugin: the plugin "WorldGuard"
// with protected cuboid regions and their member names. A player may build, and break, only
// outside the regions he is not a member of.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin implements Listener {

    private final List<Object[]> regions = new ArrayList<Object[]>();

    public void addRegion(Location min, Location max, String... members) {
        regions.add(new Object[] { min, max, Arrays.asList(members) });
    }

    /**
     * Unlike WorldGuard, this check ignores region owners, flags, priorities and bypass
     * permissions: any containing region that does not list the player's name as a member refuses
     * the block.
     */
    public boolean canBuild(Player player, Block block) {
        Location at = block.getLocation();
        for (Object[] region : regions) {
            Location min = (Location) region[0];
            Location max = (Location) region[1];
            if (at.getX() >= min.getX() && at.getX() <= max.getX() && at.getY() >= min.getY() && at.getY() <= max.getY()
                    && at.getZ() >= min.getZ() && at.getZ() <= max.getZ() && !((List<?>) region[2]).contains(player.getName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!canBuild(event.getPlayer(), event.getBlock())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("\u00A7cThis block is protected by WorldGuard.");
        }
    }
}
