// Stands in for Bukkit's Command: a command that a plugin's plugin.yml declares.
package org.bukkit.command;

public class Command {
}
