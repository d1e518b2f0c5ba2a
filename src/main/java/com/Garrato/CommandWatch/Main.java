/*
 * Lets permitted players switch on a per-player watch mode. While it is on, each command any
 * player types is echoed to them through a message template from the config. The static isEnable
 * map, keyed by player name, is the shared state: the /cw handler writes it and the command
 * preprocess listener reads it. Every message is read from the config, with & turned into § color
 * codes.
 */
package com.Garrato.CommandWatch;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Maps a player name to whether that player is watching. The listener treats a missing entry
	 * the same as false, and no shown code removes entries.
	 */
	public static HashMap<String,Boolean> isEnable = new HashMap<>();
	
	public void onEnable() {
		// addDefault followed by copyDefaults(true) lets saveConfig write any missing keys to the
		// file while keeping values already set there.
		FileConfiguration cfg = getConfig();
		cfg.addDefault("Prefix", "&7[&bCommandWatch&7] ");
		cfg.addDefault("AllowConsole", "&cYou can only enter the player!");
		cfg.addDefault("CWEnable", "&fCommandWatch Enable");
		cfg.addDefault("CWDisable", "&fCommandWatch Disable");
		cfg.addDefault("CommandHelp1", "&f/cw enable -> CommandWatch Enable");
		cfg.addDefault("CommandHelp2", "&f/cw disable -> CommandWatch Disable");
	    cfg.addDefault("CommandHelp3", "&f/cw reload -> CommandWatch Plugin Reload");
		cfg.addDefault("NoPermission", "&cYou don't have permission this command!");
		cfg.addDefault("ConfigReload", "&aSuccessfully reloaded Config!");
		cfg.options().copyDefaults(true);
		getConfig().options().copyDefaults(true);
	    saveConfig();
		// Registers this same instance as the listener, so the event overload of onCommand
		// receives command events.
		Bukkit.getPluginManager().registerEvents(this, this);
		// Marks each player online at enable time as not watching, so watching starts switched
		// off.
		for(Player p : Bukkit.getOnlinePlayers()) {
			Main.isEnable.put(p.getName(), false);
		}
		Bukkit.broadcastMessage("");
		// Swapping & for § turns config codes into Minecraft colors, so "&c" becomes "§c".
		Bukkit.broadcastMessage(getConfig().getString("Disable Message").replace('&', '§'));
		Bukkit.broadcastMessage("");
	}
	
	// Shows every player command to the players who have watching enabled
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// For example, the template "<player>: <command>" with Steve typing "/spawn" sends "Steve:
		// /spawn" to each watcher, since the event message keeps the leading slash.
		for(Player p : Bukkit.getOnlinePlayers()) {
			// The containsKey check stops a null being unboxed for players who never toggled.
			if(isEnable.containsKey(p.getName()) && isEnable.get(p.getName())) {
				p.sendMessage(getConfig().getString("Command Message").replace("&", "§").replace("<player>", e.getPlayer().getName()).replace("<command>", e.getMessage()));
		    }
	    }
	}
	
	/**
	 * Checks run in order: console senders are rejected first, then senders lacking
	 * commandwatch.command. Only permitted players reach the subcommands.
	 */
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	if(!(sender instanceof Player)) {
    		FileConfiguration cfg = getConfig();
    		String prefix = cfg.getString("Prefix").replace("&", "§");
    		String ac = cfg.getString("AllowConsole").replace("&", "§");
    		sender.sendMessage(prefix + ac);
    		return false;
    	}
    	if(!(sender.hasPermission("commandwatch.command"))) {
    		FileConfiguration cfg = getConfig();
    		String prefix = cfg.getString("Prefix").replace("&", "§");
    		String noperm = cfg.getString("NoPermission").replace("&", "§");
    		sender.sendMessage(prefix + noperm);
    		return false;
    	}
    	// label is the alias the player typed. Any other alias routed here falls to the else
    	// branch and gets the help lines.
    	if(label.equalsIgnoreCase("cw")) {
    		if(args.length == 0) {
    			FileConfiguration cfg = getConfig();
        		String prefix = cfg.getString("Prefix").replace("&", "§");
        		String ch1 = cfg.getString("CommandHelp1").replace("&", "§");
        		String ch2 = cfg.getString("CommandHelp2").replace("&", "§");
        		String ch3 = cfg.getString("CommandHelp3").replace("&", "§");
        		sender.sendMessage(prefix + ch1);
        		sender.sendMessage(prefix + ch2);
        		sender.sendMessage(prefix + ch3);
    			return false;
    		}
    		// Subcommands match case-sensitively through equals. An unknown one falls through to
    		// the final return false with no message.
    		if(args[0].equals("enable")) {
    			// Keyed by sender name to match the listener's getName lookup.
    			Main.isEnable.put(sender.getName(), true);
    			FileConfiguration cfg = getConfig();
        		String prefix = cfg.getString("Prefix").replace("&", "§");
        		String cwe = cfg.getString("CWEnable").replace("&", "§");
        		sender.sendMessage(prefix + cwe);
    			return true;
    		}else if(args[0].equals("disable")) {
    			Main.isEnable.put(sender.getName(), false);
    			FileConfiguration cfg = getConfig();
        		String prefix = cfg.getString("Prefix").replace("&", "§");
        		String cwd = cfg.getString("CWDisable").replace("&", "§");
        		sender.sendMessage(prefix + cwd);
    			return true;
    		}else if(args[0].equals("reload")) {
    			// reloadConfig rereads the file from disk and drops the in-memory defaults, so
    			// they are added again before saving.
    			this.reloadConfig();
    			FileConfiguration cfg = getConfig();
    			cfg.addDefault("Prefix", "&7[&bCommandWatch&7] ");
    			cfg.addDefault("AllowConsole", "&cYou can only enter the player!");
    			cfg.addDefault("CWEnable", "&fCommandWatch Enable");
    			cfg.addDefault("CWDisable", "&fCommandWatch Disable");
    			cfg.addDefault("CommandHelp1", "&f/cw enable -> CommandWatch Enable");
    			cfg.addDefault("CommandHelp2", "&f/cw disable -> CommandWatch Disable");
    		    cfg.addDefault("CommandHelp3", "&f/cw reload -> CommandWatch Plugin Reload");
    			cfg.addDefault("NoPermission", "&cYou don't have permission this command!");
    			cfg.addDefault("ConfigReload", "&aSuccessfully reloaded Config!");
    			cfg.options().copyDefaults(true);
    			getConfig().options().copyDefaults(true);
    		    saveConfig();
    		    String prefix = cfg.getString("Prefix").replace("&", "§");
    		    String cr = cfg.getString("ConfigReload").replace("&", "§");
    		    sender.sendMessage(prefix + cr);
    		    return true;
    		}
    	}else {
    		FileConfiguration cfg = getConfig();
    		String prefix = cfg.getString("Prefix").replace("&", "§");
    		String ch1 = cfg.getString("CommandHelp1").replace("&", "§");
    		String ch2 = cfg.getString("CommandHelp2").replace("&", "§");
    		String ch3 = cfg.getString("CommandHelp3").replace("&", "§");
    		sender.sendMessage(prefix + ch1);
    		sender.sendMessage(prefix + ch2);
    		sender.sendMessage(prefix + ch3);
    	}
    	// Reached after the help lines in the else branch, or when a cw subcommand is not
    	// recognised.
    	return false;
    }
}
