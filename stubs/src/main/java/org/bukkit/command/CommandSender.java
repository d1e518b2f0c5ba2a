// Stands in for Bukkit's CommandSender: the console or a player, who types commands and is sent messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();
}
