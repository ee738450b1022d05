/*
 * Keeps a snapshot of a player's inventory and armor in a static map keyed by player name. The
 * calls must come in order: collectItems stores a disabled snapshot and empties the drop list,
 * enableRecovery arms it, and restoreItems writes it back and removes the entry.
 */
package com.gardarix.yz.configuration.utils;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RestoreLoader {

	public boolean enabled;
	public ItemStack[] inventory, armor;
	/**
	 * Keyed by name, so a second collectItems before a restore replaces the earlier snapshot.
	 */
	private static HashMap<String, RestoreLoader> restore = new HashMap<String, RestoreLoader>();

	public static boolean isRecovering(Player p) {
		return restore.containsKey(p.getName());
	}

	public static void collectItems(Player p, List<ItemStack> drops) {
		RestoreLoader restoration = new RestoreLoader();
		restoration.enabled = false;
		restoration.inventory = p.getInventory().getContents();
		restoration.armor = p.getInventory().getArmorContents();
		restore.put(p.getName(), restoration);
		// Emptying the drops keeps the stored items from also staying in the drop list.
		drops.clear();
	}

	public static void enableRecovery(Player p) {
		if (isRecovering(p)) {
			RestoreLoader restoration = restore.get(p.getName());
			restoration.enabled = true;
		}
	}

	public static void restoreItems(Player p) {
		if (isRecovering(p)) {
			RestoreLoader restoration = restore.get(p.getName());
			// Until enableRecovery has run, the snapshot is left in place and nothing is restored.
			if (restoration.enabled) {
				p.getInventory().clear();
				p.getInventory().setContents(restoration.inventory);
				p.getInventory().setArmorContents(restoration.armor);
				restore.remove(p.getName());
			}
		}
	}

}
