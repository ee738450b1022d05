package com.gardarix.yz.listeners;

import com.gardarix.yz.commands.CommandReferences;
import com.gardarix.yz.configuration.FileManager;
import com.gardarix.yz.configuration.TextFile;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * This class handles the block interaction of extended features.
 */
public class BlocksEvent implements Listener {

	private static FileManager config = new FileManager();
	private static CommandReferences cmdperm = new CommandReferences();

	/**
	 * Handles the event of blocks burning.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBurn(BlockBurnEvent e) {
		
		// The shared FileManager is switched to config.yml on every event, since other handlers
		// may have pointed it at another file.
		config.chooseFile("config.yml");
		// Missing world keys read as false, so fire is allowed unless the world is listed as true.
		if (config.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName()))
			e.setCancelled(true);
	}

	/**
	 * Handles the event of blocks being set alight.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockIgnite(BlockIgniteEvent e) {
		
		config.chooseFile("config.yml");
		if (config.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName()))
			e.setCancelled(true);
	}

	/**
	 * Handles the event of TNT being place in a world with no permission.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPlace(BlockPlaceEvent e) {
		
		Player p = e.getPlayer();
		Block b = e.getBlockPlaced();
		config.chooseFile("config.yml");
		FileConfiguration file = config.getFile();
		// TNT is blocked only when the world flag is set and the player lacks
		// youzer.player.TNTperm; other blocks are never cancelled here.
		if (file.getBoolean("prevent.TNTperm." + b.getWorld().getName()))
			if (!cmdperm.canExecute(p, "youzer.player.TNTperm")) {
				
				if (b.getType() == Material.TNT) e.setCancelled(true);
			}
		
		/*
		 * Alerts the server if the placed block is TNT, fire or lava.
		 */
		if (!e.isCancelled() && file.getBoolean("prevent.alert")) {
			
			// The reported location is the block the player looks at within 256 blocks, not
			// necessarily the placed block.
			Block target = p.getTargetBlock(null, 256);
			Location loc = target.getLocation();
			
			if (b.getType() == Material.TNT || b.getType() == Material.FIRE|| b.getType() == Material.LAVA) {
				
				String location = loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + " ("
						+ loc.getWorld().getName() + ")";
				
				HashMap<String, String> replace = new HashMap<String, String>();
				replace.put("player", p.getName());
				replace.put("material", b.getType().toString());
				replace.put("location", location);
				
				TextFile.chat(p.getServer(), "Chat.alertPlaced", replace);
			}
		}
	}
	
	/**
	 * This handles the event of when a player breaks TNT so admins will alert
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent e) {
		
		Player p = e.getPlayer();
		config.chooseFile("config.yml");
		FileConfiguration file = config.getFile();
		if (file.getBoolean("prevent.alert")) {
			
			// Targeting runs on every break while alerts are on, though a message is only sent for
			// TNT.
			Block target = p.getTargetBlock(null, 256);
			Location loc = target.getLocation();
			
			Material m = Material.TNT;
			String location = loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + " ("
			+ loc.getWorld().getName() + ")";
			
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("player", p.getName());
			replace.put("material", m.toString());
			replace.put("location", location);
			
			if (e.getBlock().getType() == m) TextFile.chat(p.getServer(), "Chat.alertBroken", replace);
		}
	}
}
