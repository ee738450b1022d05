/* Stand-in for the server console: an operator that holds every permission; what it receives is kept and echoed. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<String>();

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.echo("console", message);
	}

	/** What the console has received, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String node) {
		return true;
	}

	public boolean isOp() {
		return true;
	}

	public Server getServer() {
		return server;
	}
}
