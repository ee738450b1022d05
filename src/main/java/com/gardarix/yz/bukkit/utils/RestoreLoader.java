/*
 * Stores a per-player snapshot of inventory and armor contents, keyed by player name in a shared
 * static map, so the items can be given back later. collectItems records a disabled snapshot and
 * empties the drop list, enableRecovery arms it, and restoreItems applies it only once armed.
 * These calls must happen in that order.
 */
package com.gardarix.yz.bukkit.utils;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RestoreLoader {
	public boolean enabled;
	public ItemStack[] inventory;
	public ItemStack[] armor;
	private static HashMap<String, RestoreLoader> restore = new HashMap<String, RestoreLoader>();
	public static boolean isRecovering(Player p){ return restore.containsKey(p.getName()); }
	public static void collectItems(Player p, List<ItemStack> drops){
		RestoreLoader restoration = new RestoreLoader();
		restoration.enabled = false;
		restoration.inventory = p.getInventory().getContents();
		restoration.armor = p.getInventory().getArmorContents();
		// A second collect for the same name replaces the earlier snapshot.
		restore.put(p.getName(), restoration);
		drops.clear();
	}
	public static void enableRecovery(Player p){
		if(isRecovering(p)){
			RestoreLoader restoration = restore.get(p.getName());
			restoration.enabled = true;
		}
	}
	public static void restoreItems(Player p){
		if(isRecovering(p)){
			RestoreLoader restoration = restore.get(p.getName());
			if(restoration.enabled){
				p.getInventory().clear();
	            p.getInventory().setContents(restoration.inventory);
	            p.getInventory().setArmorContents(restoration.armor);
	            // The entry is removed only after a restore, so an unarmed snapshot stays in the
	            // map.
	            restore.remove(p.getName());
			}
		}
	}
}
