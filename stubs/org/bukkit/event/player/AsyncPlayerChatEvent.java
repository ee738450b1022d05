/* Stand-in for the Bukkit chat event. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No format or recipients, unlike Bukkit.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
	private String message;

	public AsyncPlayerChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
