package com.gardarix.yz.listeners;

import com.gardarix.yz.commands.CommandSettings;
import com.gardarix.yz.configuration.ExtrasFile;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * This class handle the event for inv.
 */
public class InvEvent implements Listener {

	/**
	 * Invisibility state comes from the Invisible extra; each handler checks it for the player
	 * involved.
	 */
	private static ExtrasFile extrasfile = new ExtrasFile();
	private static ExtrasFile.Extras ex = ExtrasFile.Extras.Invisible;
	
	/**
	 * Gives invisibility to player after respawn if toggled on.
	 * 
	 * @param e
	 */
	@EventHandler
	public void onPlayerRespawn (PlayerRespawnEvent e) {
		
		if (extrasfile.useExtras(e.getPlayer(), ex)) 
			CommandSettings.hideInvisiblePlayer(e.getPlayer(), ex);
	}
	
	/**
	 * This handles player logins to the server. For invisible players it
	 * removes the join message and hides them from players.
	 * 
	 * @param e
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		if (extrasfile.useExtras(e.getPlayer(), ex)) {
			// A null join message suppresses the broadcast so invisible players join unseen.
			e.setJoinMessage(null);
			CommandSettings.hideInvisiblePlayer(e.getPlayer(), ex);
		}
	}
	
	/**
	 * This will detect when a player is invisible and will stop any messages
	 * that may occur.
	 * 
	 * @param e
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {

		// Hiding the death message avoids revealing an invisible player.
		if (extrasfile.useExtras(e.getEntity(), ex))
			e.setDeathMessage(null);
	}
	
	/**
	 * This handles player logouts from the server and removes the quit
	 * message of invisible players.
	 * 
	 * @param e
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		
		// Clearing the quit message keeps an invisible player's logout silent.
		if (extrasfile.useExtras(e.getPlayer(), ex))
			e.setQuitMessage(null);
	}
}
