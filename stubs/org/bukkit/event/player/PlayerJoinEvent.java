/* Stand-in for the Bukkit event of a player's join, with the message the server broadcasts. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String message;

	public PlayerJoinEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getJoinMessage() {
		return message;
	}

	public void setJoinMessage(String message) {
		this.message = message;
	}
}
