/*
 * Checks that building a ConfigManager writes a six-line messages.yml when none exists, and that
 * building it again keeps a message edited in that file rather than restoring the default.
 */
package com.Garrato.CommandWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ConfigManagerTest {
	@Test
	public void writesSixDefaultsAndKeepsEditedMessages() throws Exception {
		Path messages = Path.of("plugins/CommandWatch/messages.yml");
		Files.deleteIfExists(messages);
		new ConfigManager(new Main());
		assertEquals(6, Files.readAllLines(messages).size());
		Files.writeString(messages, Files.readString(messages).replace("&fEnable!", "&fOn!"));
		new ConfigManager(new Main());
		assertTrue(Files.readString(messages).contains("&fOn!"));
	}
}
