// Stand-in for Bukkit 1.12's org.bukkit.event.Event: something the server tells its listeners.
package org.bukkit.event;

public abstract class Event {
}
