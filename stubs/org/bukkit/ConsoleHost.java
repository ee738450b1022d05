/*
 * The example: the host's part and no more. It starts the stand-in Server in a folder (the first
 * argument, else target/server), enables the plug-in from plugin.yml and reads lines from standard
 * input:
 *   join NAME [op]      a player joins (from 127.0.0.1)
 *   quit NAME           he leaves
 *   NAME /command args  he runs a command
 *   NAME text           he chats
 *   /command args       the console runs a command
 * Every message a player or the console receives is printed as "[NAME] text" or "[console] text".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.Player;

public class ConsoleHost {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"), System.out);
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" ", 2);
			if (words[0].isEmpty())
				continue;
			if (words[0].startsWith("/")) {
				server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
			} else if (words[0].equals("join") && words.length > 1) {
				String[] who = words[1].split(" ");
				server.join(who[0], "127.0.0.1", who.length > 1 && who[1].equals("op"));
			} else {
				String name = words[0].equals("quit") && words.length > 1 ? words[1] : words[0];
				Player p = server.getPlayer(name);
				if (p == null || !p.getName().equalsIgnoreCase(name))
					System.out.println("(no player " + name + " online)");
				else if (words[0].equals("quit"))
					server.quit(p);
				else if (words.length > 1)
					p.chat(words[1]);
			}
		}
		server.shutdown();
	}
}
