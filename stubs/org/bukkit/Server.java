/*
 * Stand-in for a Bukkit server, not a rebuild: a small in-memory server with two flat worlds
 * ("world" and "world_nether"), the online players, the console, a plugin manager, a scheduler and
 * one plug-in loaded from the plugin.yml on the class path. Joining, quitting, chat, commands and
 * the other things a real server does on its own happen here as a real one would; what only a game
 * client starts is fired by the caller through getPluginManager().callEvent.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> online = new ArrayList<Player>();
	private final Set<String> played = new HashSet<String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private JavaPlugin plugin;

	/**
	 * @param folder the server's folder; plug-ins keep their data in folder/plugins/NAME
	 * @param out where every message a player or the console receives is printed as "[NAME] text", or null
	 */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		new File(folder, "plugins").mkdirs();
		worlds.add(new World(this, "world"));
		worlds.add(new World(this, "world_nether"));
		Bukkit.setServer(this);
	}

	/** Loads and enables the plug-in that plugin.yml on the class path names. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = (Map<String, Object>) new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
			Object usage = c.getValue() == null ? null : c.getValue().get("usage");
			commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), usage == null ? "" : usage.toString()));
		}
		plugin.init(this, name, new File(new File(folder, "plugins"), name), commands);
		plugin.onEnable();
		return plugin;
	}

	public void shutdown() {
		if (plugin != null)
			plugin.onDisable();
	}

	/** A player logs in from the address; when the login is refused he gets its message and is not online. */
	public Player join(String name, String address, boolean op) throws Exception {
		InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName(address), 25565);
		Player p = new Player(this, name, addr, getWorlds().get(0).getSpawnLocation(), played.contains(name));
		p.setOp(op);
		PlayerLoginEvent login = new PlayerLoginEvent(p, addr.getAddress());
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.sendMessage(login.getKickMessage());
			return p;
		}
		online.add(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game.");
		pluginManager.callEvent(join);
		played.add(name);
		if (join.getJoinMessage() != null)
			broadcastMessage(join.getJoinMessage());
		return p;
	}

	public void quit(Player p) {
		PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game.");
		pluginManager.callEvent(quit);
		leave(p, quit.getQuitMessage());
	}

	/** Takes a player off the server and tells the others. */
	public void leave(Player p, String message) {
		online.remove(p);
		if (message != null)
			broadcastMessage(message);
	}

	/** Chat that the server passes on to every player unless a listener cancels it. */
	public void chat(Player p, String text) {
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
		pluginManager.callEvent(chat);
		if (!chat.isCancelled())
			for (Player to : getOnlinePlayers())
				to.sendMessage("<" + p.getName() + "> " + chat.getMessage());
	}

	/** Runs "command args" for the sender: the command's executor, then its usage when it returns false. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand cmd = commands.get(words[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Prints a message that a player or the console received. */
	public void echo(String name, String text) {
		if (out != null)
			out.println("[" + name + "] " + text);
	}

	/** The online player of that name, else the one whose name starts with it, ignoring case. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player p : online) {
			if (p.getName().equalsIgnoreCase(name))
				return p;
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || p.getName().length() < found.getName().length()))
				found = p;
		}
		return found;
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	public World getWorld(String name) {
		for (World w : worlds)
			if (w.getName().equalsIgnoreCase(name))
				return w;
		return null;
	}

	public int broadcastMessage(String message) {
		for (Player p : getOnlinePlayers())
			p.sendMessage(message);
		console.sendMessage(message);
		return online.size();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
