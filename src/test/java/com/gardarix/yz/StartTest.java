/*
 * Checks what enabling the plug-in leaves in its data folder and how a command reaches its
 * executor, using the time and home commands as probes. The config.yml and en/msg.yml contents,
 * the CommandExecution bound to each command of plugin.yml, and the permission, usage and
 * player-only refusals are each asserted in turn.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardarix.yz.commands.CommandExecution;
import com.gardarix.yz.commands.CommandNotFound;
import com.gardarix.yz.commands.CommandType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartTest extends PluginTest {

	@Test
	void enablingWritesConfigAndMessagesAndBindsEveryCommand() throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		assertEquals("en", config.getString("msgfolder"));
		for (String w : new String[] { "world", "world_nether" })
			for (String key : new String[] { "prevent.noExplosion.", "prevent.noFire.", "prevent.TNTperm.", "misc.restoreItems." })
				assertTrue(config.getBoolean(key + w), key + w);
		YamlConfiguration msg = YamlConfiguration.loadConfiguration(new File(data, "en/msg.yml"));
		// The messages are read from en/msg.yml, the folder that msgfolder names above, and the §
		// colour code is kept exactly as written.
		assertEquals("§2Home %home set!", msg.getString("Homes.sethome"));

		Map<?, ?> commands;
		// plugin.yml is read from the class path with SnakeYAML, the same file Server.loadPlugin
		// reads, so the count and names below follow its commands section.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			commands = (Map<?, ?>) ((Map<?, ?>) new Yaml().load(in)).get("commands");
		}
		// 62 is the number of commands plugin.yml declares, so adding or dropping one there means
		// changing this number.
		assertEquals(62, commands.size());
		for (Object name : commands.keySet())
			assertInstanceOf(CommandExecution.class, plugin.getCommand((String) name).getExecutor(), (String) name);
	}

	@Test
	void aCommandThatPluginYmlLacksIsReportedByName() {
		// An anonymous CommandType whose name plugin.yml does not declare; execute and argsCheck
		// do nothing because only initCommand is exercised.
		CommandType undeclared = new CommandType("undeclared", "youzer.undeclared") {
			public void execute(CommandSender sender, String... args) {}
			public boolean argsCheck(String... args) { return true; }
		};
		CommandNotFound e = assertThrows(CommandNotFound.class, () -> undeclared.initCommand(plugin));
		// The message carries the plug-in name yz and the command name in parentheses.
		assertEquals("[yz] Error: unknown command (undeclared)", e.getMessage());
	}

	@Test
	void operatorRunsACommand() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "settime dusk");
		// dusk gives tick 12500 in the player's own world.
		assertEquals(12500L, steve.getWorld().getTime());
	}

	@Test
	void nonOperatorIsRefusedWithThePermissionMessage() throws Exception {
		Player alex = join("Alex", false);
		run(alex, "settime dusk");
		// The refused command leaves the world at its starting time of 0.
		assertEquals(0L, alex.getWorld().getTime());
		// The refusal names the node youzer.time.set that settime needs.
		assertTrue(got(alex, text("Error.permissionNotAllowed", "plugin", "yz", "permission", "youzer.time.set")));
		// Granting the single node without op is enough for the same command to pass.
		alex.addPermission("youzer.time.set");
		run(alex, "settime dusk");
		assertEquals(12500L, alex.getWorld().getTime());
	}

	@Test
	void failedArgsCheckGetsTheUsage() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "settime");
		// With no argument the check fails, and the last message is the usage that plugin.yml
		// declares for settime.
		assertEquals("/settime day|night|dusk|dawn|TICKS", last(steve));
	}

	@Test
	void playerOnlyCommandIsRefusedToTheConsole() {
		run(console(), "sethome base");
		assertTrue(consoleGot(text("Error.humanCommand", "plugin", "yz")));
		// The refusal comes before any work, so no homes file is written under the console's name.
		assertFalse(new File(data, "homes/CONSOLE.yml").exists());
	}
}
