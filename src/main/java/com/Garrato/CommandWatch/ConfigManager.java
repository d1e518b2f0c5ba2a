/*
 * Loads messages.yml, fills in default text for any of six message keys it lacks, and saves the
 * file so those defaults appear on disk.
 */
package com.Garrato.CommandWatch;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	Main plugin;
	/**
	 * Relative path, resolved against the server's working directory.
	 */
	File yml = new File("plugins//CommandWatch//","messages.yml");
	/**
	 * Loaded before the constructor body runs; a missing file gives an empty configuration, so
	 * every default is set.
	 */
	FileConfiguration msg = YamlConfiguration.loadConfiguration(yml);
	public ConfigManager(Main main){
		plugin =main;
		createfiles();
	}
	void createfiles() {
		if(!msg.contains("NoCommandsInConsole")){
			msg.set("NoCommandsInConsole", "&b[CommandWatch] &cThis command isn't available in Console!");
		}
		if(!msg.contains("CommandWatchEnable")){
			msg.set("CommandWatchEnable", "&b[CommandWatch] &fEnable!");
		}
		if(!msg.contains("CommandWatchDisable")){
			msg.set("CommandWatchDisable", "&b[CommandWatch] &fDisable!");
		}
		if(!msg.contains("NoPermission")){
			msg.set("NoPermission", "&b[CommandWatch] &cYou don't have permission!");
		}
		if(!msg.contains("CommandHelp1")){
			msg.set("CommandHelp1", "&b[CommandWatch] &f/cw enable : CommandWatch Enable!");
		}
		if(!msg.contains("CommandHelp2")){
			msg.set("CommandHelp2", "&b[CommandWatch] &f/cw disable : CommandWatch Disable!");
		}
		try {
			// An IOException here is swallowed; the defaults then exist only in memory.
			msg.save(yml);
		} catch (IOException e) {
		}
	}
}
