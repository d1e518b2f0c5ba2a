// Stands in for Bukkit's Player: a CommandSender who is online in the game.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
