// Stand-in for Bukkit 1.12's org.bukkit.event.Listener: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
