// Stands in for Bukkit's PlayerCommandPreprocessEvent: a player typed a command, not yet run.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerCommandPreprocessEvent(Player getPlayer, String getMessage) {
}
