/*
 * Cancels explosions, explosion damage, fire burning and igniting, and TNT placement, each per
 * world, based on boolean flags in config.yml. It also sends an alert to permitted online players
 * when TNT, fire or lava is placed or TNT is broken. Every handler rereads the config through the
 * shared FileManager, keyed by the event's world name, so a missing key reads as false and the
 * event proceeds.
 */
package com.gardarix.yz.listeners;

import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.commands.CommandExecution;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class PreventEvent implements Listener
{
	/**
	 * Shared by all handlers; the config is queried on every event rather than cached in fields.
	 */
	private FileManager fp = new FileManager("config.yml");
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(EntityExplodeEvent e)
	{	
		if(fp.getFile().getBoolean("prevent.noExplosion." + e.getLocation().getWorld().getName()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageEvent e)
	{
		if(fp.getFile().getBoolean("prevent.noExplosion." + e.getEntity().getLocation().getWorld().getName()))
		{
			// Only explosion causes are cancelled, so fall or fire damage in a no-explosion world
			// still applies.
			if(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) || e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION))
			{
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBurn(BlockBurnEvent e)
	{
		if(fp.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockIgnite(BlockIgniteEvent e)
	{
		if(fp.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName()))
		{			
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPlace(BlockPlaceEvent e)
	{
		Player p = e.getPlayer();
		Block b = e.getBlockPlaced();
		
		if(fp.getFile().getBoolean("prevent.TNTperm." + b.getWorld().getName()))
		{
			// Players for whom canExecute returns true for youzer.player.TNTperm may still place
			// TNT in a restricted world.
			if(!new CommandExecution().canExecute(p, "youzer.player.TNTperm"))
			{
				if(b.getType() == Material.TNT)
				{
					e.setCancelled(true);
				}
			}
		}
		
		// Checking isCancelled keeps TNT blocked above, or by an earlier listener, from raising an
		// alert.
		if(!e.isCancelled() && fp.getFile().getBoolean("prevent.alert"))
		{
			if(b.getType() == Material.TNT || b.getType() == Material.FIRE || b.getType() == Material.LAVA)
			{
				preventMessage(p, b, "Chat.alertPlaced");
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent e)
	{
		if(fp.getFile().getBoolean("prevent.alert"))
		{
			if(e.getBlock().getType() == Material.TNT)
			{
				preventMessage(e.getPlayer(), e.getBlock(), "Chat.alertBroken");
			}
		}
	}
	
	public void preventMessage(Player p, Block b, String msg)
	{
		Location loc = b.getLocation();
		// A block at 10, 64, -3 in world "world" yields "10,64,-3 (world)".
		String location = "" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + " (" + loc.getWorld().getName() + ")"; 
		// These player, material and location values are passed to Display.chat together with the
		// message key msg.
		HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("player", p.getName());
		replace.put("material", b.getType().toString());
		replace.put("location", location);
		
		for(Player online : p.getServer().getOnlinePlayers())
		{
			// Each online player is checked separately, including the one who triggered the alert.
			if(new CommandExecution().canExecute(online, "youzer.player.cansee"))
			{
				Display.chat(online, msg, replace);
			}
		}
	}
}
