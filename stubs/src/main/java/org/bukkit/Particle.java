// Stand-in for Bukkit 1.12's org.bukkit.Particle: the particle kinds the plugin shows.
package org.bukkit;

public enum Particle {
    FIREWORKS_SPARK,
    FLAME,
    LAVA,
    PORTAL,
    VILLAGER_HAPPY
}
