// Stand-in for Bukkit 1.12's org.bukkit.command.CommandSender: a player or the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
