// Stand-in for Bukkit 1.12's org.bukkit.event.EventPriority: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    NORMAL,
    HIGHEST
}
