// Stand-in for Bukkit 1.12's org.bukkit.command.CommandExecutor: what runs a plugin command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
