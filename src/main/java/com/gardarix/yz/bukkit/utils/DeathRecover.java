/*
 * Saves a dying player's inventory and armor so they can be handed back later instead of being
 * dropped.
 */
package com.gardarix.yz.bukkit.utils;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DeathRecover {
	public ItemStack[]								inventory;
	public ItemStack[]								armor;
	/**
	 * Shared by all instances and keyed by player name. A second death before restoring replaces
	 * the earlier entry.
	 */
	private static HashMap<String, DeathRecover>	restore	= new HashMap<String, DeathRecover>();

	public void collectItems(final Player p, final List<ItemStack> drops) {
		inventory = p.getInventory().getContents();
		armor = p.getInventory().getArmorContents();
		restore.put(p.getName(), this);
		// Clearing the drops list keeps the saved items from also dropping in the world.
		drops.clear();
	}

	/**
	 * Does nothing when no entry is saved. The entry is removed after use, so each save restores
	 * at most once.
	 */
	public void restoreItems(final Player p) {
		if (restore.containsKey(p.getName())) {
			p.getInventory().clear();
			p.getInventory().setContents(restore.get(p.getName()).inventory);
			p.getInventory().setArmorContents(restore.get(p.getName()).armor);
			restore.remove(p.getName());
		}
	}
}
