package com.gardarix.yz;

import com.gardarix.yz.bukkit.Display;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The shared start: the stand-in server in a temporary folder with MainFile enabled from plugin.yml. */
public abstract class PluginTest {
	@TempDir
	protected File folder;
	protected Server server;
	protected JavaPlugin plugin;
	protected File data;
	private int address;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, null);
		plugin = server.loadPlugin();
		data = new File(folder, "plugins/yz");
	}

	@AfterEach
	void stop() {
		server.shutdown();
	}

	/** A player joining from an address of his own. */
	protected Player join(String name, boolean op) throws Exception {
		return server.join(name, "10.0.0." + ++address, op);
	}

	/** Fires an event that only a game client or the world would start, as the host does. */
	protected <E extends Event> E fire(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** Fires an event that another plug-in has already cancelled. */
	protected <E extends Event> E fireCancelled(E event) {
		event.setCancelled(true);
		return fire(event);
	}

	/** The block the player looks at. */
	protected static Block target(Player p) {
		return p.getTargetBlock(null, 256);
	}

	/** Changes a value in config.yml, which the listeners read afresh. */
	protected void config(String path, Object value) throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		config.set(path, value);
		config.save(new File(data, "config.yml"));
	}

	/** The sender types "/line" (a player) or the console runs it. */
	protected void run(CommandSender sender, String line) {
		if (sender instanceof Player)
			((Player) sender).chat("/" + line);
		else
			server.dispatchCommand(sender, line);
	}

	protected CommandSender console() {
		return server.getConsoleSender();
	}

	/** The message under the key with its placeholders filled from name, value pairs. */
	protected static String text(String key, String... pairs) {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
			values.put(pairs[i], pairs[i + 1]);
		return Display.Ichat(key, pairs.length == 0 ? null : values);
	}

	protected static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	protected static boolean got(Player p, String message) {
		return p.getMessages().contains(message);
	}

	protected boolean consoleGot(String message) {
		return server.getConsoleSender().getMessages().contains(message);
	}
}
