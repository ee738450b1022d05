/* Stand-in for the Bukkit API's static entry point: it hands out the one stand-in Server. */
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	static void setServer(Server s) {
		server = s;
	}
}
