// Stands in for Bukkit's server access and for a server that loads plugins/*.jar and reads typed lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<Player> players = new ArrayList<>();
	private static final Map<String, Registered> commands = new HashMap<>();

	private record Registered(JavaPlugin plugin, String usage) {
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns the live list, which tests fill directly; Bukkit's getOnlinePlayers gives a
	 * read-only view.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Sends to every online player without a permission check; Bukkit only reaches holders of
	 * bukkit.broadcast.user.
	 */
	public static void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		System.out.println(message);
	}

	public static void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
			Registered registered = new Registered(plugin, (String) command.get("usage"));
			commands.put(name, registered);
			for (String alias : (List<String>) command.get("aliases")) {
				commands.put(alias, registered);
			}
		});
		plugin.onEnable();
	}

	public static void type(CommandSender sender, String line) throws ReflectiveOperationException {
		if (sender instanceof Player player) {
			// The event has no cancel flag here, so the command always runs after it; in Bukkit a
			// cancelled event stops the command.
			pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, "/" + line));
		}
		String[] words = line.split(" ");
		Registered registered = commands.get(words[0]);
		if (registered == null) {
			sender.sendMessage("Unknown command.");
		} else if (!registered.plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(registered.usage);
		}
	}

	public static void main(String[] args) throws Exception {
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Bukkit.class.getClassLoader()));
		}
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			String[] words = line.split(" ", 2);
			Player player = players.stream().filter(online -> online.getName().equals(words[0])).findFirst().orElse(null);
			if (words[0].equals("join") || words[0].equals("op")) {
				players.add(new Online(words[1], words[0].equals("op")));
			} else if (player != null && words.length == 2 && words[1].startsWith("/")) {
				type(player, words[1].substring(1));
			} else if (!line.isEmpty()) {
				type(new Console("CONSOLE"), line);
			}
		}
	}

	private record Console(String getName) implements CommandSender {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	}

	private record Online(String getName, boolean op) implements Player {
		public void sendMessage(String message) {
			System.out.println("[" + getName + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return op;
		}
	}
}
