/*
 * Drives the plugin end to end through the Bukkit stub: a one-time setup deletes config.yml, puts
 * two fake players online and loads the plugin, which runs onEnable. Each test types lines through
 * type() and checks what the senders collected, and all tests share the players, the plugin,
 * Main.isEnable and config.yml.
 */
package com.Garrato.CommandWatch;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {
	static final String PREFIX = "§7[§bCommandWatch§7] ", USAGE = "/cw <enable|disable|reload>";
	static final Path CONFIG = Path.of("plugins/CommandWatch/config.yml");
	/**
	 * Alice passes every permission check and Bob fails every one, since hasPermission just
	 * returns op.
	 */
	static final Online alice = new Online("Alice", true), bob = new Online("Bob", false);
	static List<String> broadcast;

	static class Sender implements CommandSender {
		final String name;
		final boolean op;
		final List<String> got = new ArrayList<>();

		Sender(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			got.add(message);
		}

		public boolean hasPermission(String permission) {
			return op;
		}

		public String getName() {
			return name;
		}
	}

	static class Online extends Sender implements Player {
		Online(String name, boolean op) {
			super(name, op);
		}
	}

	/**
	 * Clears both players' inboxes first, so the returned list and alice.got hold only what this
	 * one line caused; a new Sender starts empty anyway.
	 */
	static List<String> type(Sender sender, String line) throws Exception {
		alice.got.clear();
		bob.got.clear();
		Bukkit.type(sender, line);
		return sender.got;
	}

	@BeforeClass
	public static void enable() throws Exception {
		Files.deleteIfExists(CONFIG);
		// Players go online before load so the onEnable broadcast reaches them, and broadcast
		// keeps Bob's copy before type() clears it.
		Bukkit.getOnlinePlayers().addAll(List.of(alice, bob));
		Bukkit.load(MainTest.class.getClassLoader());
		broadcast = List.copyOf(bob.got);
	}

	@Test
	public void enableWritesEveryKeyAndTurnsWatchingOff() throws Exception {
		assertEquals(11, Files.readAllLines(CONFIG).size());
		assertEquals(Boolean.FALSE, Main.isEnable.get("Bob"));
		assertEquals(List.of("", PREFIX + "§fCommandWatch is off for every player", ""), broadcast);
	}

	@Test
	public void watcherSeesOtherPlayersCommandsUntilDisable() throws Exception {
		assertEquals(List.of(PREFIX + "§fCommandWatch Enable"), type(alice, "cw enable"));
		type(bob, "tp &Alice");
		assertEquals(List.of(PREFIX + "§fBob§7: §e/tp &Alice"), alice.got);
		// tp has no registered command in the stub, so Bob gets the unknown-command reply while
		// Alice still sees the line.
		assertEquals(List.of("Unknown command."), bob.got);
		assertEquals(PREFIX + "§fCommandWatch Disable", type(alice, "cw disable").get(1));
		type(bob, "home");
		assertEquals(List.of(), alice.got);
	}

	@Test
	public void reloadUsesEditedConfig() throws Exception {
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("Successfully reloaded Config!", "Reloaded!"));
		assertEquals(List.of(PREFIX + "§aReloaded!"), type(alice, "cw reload"));
	}

	@Test
	public void bareCwAndOtherAliasShowHelp() throws Exception {
		List<String> help = List.of(PREFIX + "§f/cw enable -> CommandWatch Enable", PREFIX + "§f/cw disable -> CommandWatch Disable", PREFIX + "§f/cw reload -> CommandWatch Plugin Reload", USAGE);
		// The trailing USAGE is what the stub sends when onCommand returns false, so bare /cw
		// prints help and still returns false.
		assertEquals(help, type(alice, "cw"));
		assertEquals(help, type(alice, "commandwatch"));
		assertEquals(List.of(USAGE), type(alice, "cw nope"));
	}

	@Test
	public void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
		// A console with every permission is refused because it is not a Player.
		assertEquals(PREFIX + "§cYou can only enter the player!", type(new Sender("CONSOLE", true), "cw enable").get(0));
		assertEquals(PREFIX + "§cYou don't have permission this command!", type(bob, "cw enable").get(0));
		assertEquals(Boolean.FALSE, Main.isEnable.get("Bob"));
	}
}
