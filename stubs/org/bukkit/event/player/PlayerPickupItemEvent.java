/* Stand-in for the Bukkit event of a player picking up an item from the ground. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends PlayerEvent {
	private final ItemStack item;

	public PlayerPickupItemEvent(Player player, ItemStack item) {
		super(player);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
