/*
 * Handles the join, login, quit, kick, respawn, teleport and death flow. Bans are Extras.Banned
 * records, checked for both the player and an IP-derived key. Spawn points come from geo/spawn.yml
 * through LocFile, per world or under "default". Teleport-back positions are saved to
 * geo/tpback.yml on each teleport and removed on quit. When misc.restoreItems.<world> is on,
 * DeathRecover collects a player's drops on death and restores them on respawn.
 */
package com.gardarix.yz.listeners;

import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.bukkit.ExtrasUser.Extras;
import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.Commands;
import com.gardarix.yz.utils.DeathRecover;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerEvent implements Listener {
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerRespawn(final PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		if (new FileManager("config.yml").getFile().getBoolean(
				"misc.restoreItems." + p.getWorld().getName()))
			new DeathRecover().restoreItems(p);
		// The spawn is looked up under the world the player is in when the event fires; with no
		// entry the event's own location is kept.
		Location loc = new LocFile("geo", "spawn.yml", p.getWorld().getName())
				.getLocation();
		if (loc == null)
			loc = e.getRespawnLocation();
		e.setRespawnLocation(loc);
	}
	
	@EventHandler
	public void onPlayerLogin(final PlayerLoginEvent e) {
		ExtrasUser extrasfile = new ExtrasUser(e.getPlayer(), Extras.Banned);
		if (extrasfile.exist())
			e.disallow(Result.KICK_BANNED, extrasfile.getInfo());
		// The IP key turns dots into dashes and the slash into a dot, so "/a.b.c.d" becomes
		// ".IP.a-b-c-d"; if both bans exist, this message replaces the first.
		extrasfile = new ExtrasUser(".IP"
				+ e.getAddress().toString().replace('.', '-').replace('/', '.'),
				Extras.Banned);
		if (extrasfile.exist())
			e.disallow(Result.KICK_BANNED, extrasfile.getInfo());
	}
	
	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent e) {
		final HashMap<String, String> replace = new HashMap<>();
		final Player p = e.getPlayer();
		replace.put("player", p.getName());
		e.setJoinMessage(Display.Ichat("Chat.join", replace));
		// One is subtracted so the count leaves out the joining player; {online} is added after
		// the join message is built, so only the welcome uses it.
		replace.put("online", String.valueOf(p.getServer().getOnlinePlayers().length - 1));
		Display.chat(p, "Chat.welcome", replace);
		// First-time players go to the "default" spawn if one is set, and always get the "default"
		// kit.
		if (!p.hasPlayedBefore()) {
			final Location loc = new LocFile("geo", "spawn.yml", "default")
					.getLocation();
			if (loc != null)
				p.teleport(loc);
			new Commands(p).getKit("default");
		}
	}
	
	@EventHandler
	public void onPlayerQuit(final PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		e.setQuitMessage(Display.Ichat("Chat.quit", "player", p.getName()));
		new LocFile("geo", "tpback.yml", p.getName()).removeSection(p);
	}
	
	@EventHandler
	public void onPlayerKick(final PlayerKickEvent e) {
		e.setLeaveMessage(Display.Ichat("Chat.quit", "player", e.getPlayer()
				.getName()));
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerTeleport(final PlayerTeleportEvent e) {
		// Runs for every teleport, including ones another listener cancelled, and saves through
		// setPosition under the player's name.
		new Commands(e.getPlayer()).setPosition("geo", "tpback.yml", e
				.getPlayer().getName());
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDeath(final EntityDeathEvent e) {
		if (e.getEntity() instanceof Player
				&& new FileManager("config.yml").getFile().getBoolean(
						"misc.restoreItems."
								+ e.getEntity().getWorld().getName()))
			new DeathRecover().collectItems((Player) e.getEntity(), e.getDrops());
	}
	
}
