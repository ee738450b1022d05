/* Stand-in for the Bukkit API's CommandSender: a player or the console. */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String node);

	boolean isOp();

	Server getServer();
}
