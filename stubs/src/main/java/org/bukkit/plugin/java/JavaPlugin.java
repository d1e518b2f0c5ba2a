// Stands in for Bukkit's JavaPlugin: a plugin's main class, with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private File file;
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		file = new File("plugins/" + resource("plugin.yml").get("name"), "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		resource("config.yml").forEach(config::addDefault);
	}

	/**
	 * An IOException is dropped silently here; Bukkit's saveConfig logs it.
	 */
	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
		}
	}

	private Map<String, Object> resource(String name) {
		return new Yaml().load(getClass().getClassLoader().getResourceAsStream(name));
	}
}
