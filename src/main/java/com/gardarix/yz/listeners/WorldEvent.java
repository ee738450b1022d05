package com.gardarix.yz.listeners;

import com.gardarix.yz.configuration.ExtrasFile;
import com.gardarix.yz.configuration.FileManager;
import com.gardarix.yz.configuration.GeoFile;
import com.gardarix.yz.configuration.utils.RestoreLoader;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WorldEvent implements Listener {

	private static FileManager config = new FileManager();
	private static GeoFile geo = new GeoFile();

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		
		// Any world for which worldUser is true has all weather changes cancelled.
		ExtrasFile extras = new ExtrasFile();
		if (extras.worldUser(e.getWorld().getName()))
			e.setCancelled(true);
	}

	/**
	 * Handles the event of when a player respawns so that items can be
	 * restored if enabled for the world, and that the player respawns at the
	 * spawn set in spawn.yml for the world, if any.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		
		Player p = e.getPlayer();

		config.chooseFile("config.yml");
		// Recovery depends on the world being left, since the player has not moved to the respawn
		// location yet.
		if (config.getFile().getBoolean("misc.restoreItems." + p.getWorld().getName()))
				RestoreLoader.enableRecovery(p);
		
		/* Spawn code below */
		Location loc = geo.getLocation(p, "geo", "spawn.yml", p.getWorld().getName());
		// Without a spawn.yml entry the server's chosen respawn location stays in place.
		if (loc == null) loc = e.getRespawnLocation();
		else e.setRespawnLocation(loc);
	}

	/**
	 * Handles explosions, cancelling them if prevent.noExplosion is set for
	 * the world.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(EntityExplodeEvent e) {
		
		config.chooseFile("config.yml");
		if (config.getFile().getBoolean("prevent.noExplosion." + e.getLocation().getWorld().getName())) 
			e.setCancelled(true);
	}

	/**
	 * Handles explosion damage so that if a config has prevent.noExplosion set
	 * to true for the world, the entity will not be damaged. However, the
	 * explosion itself is only stopped by <i>onEntityExplode</i>.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageEvent e) {
		
		// Only explosion damage is checked; other causes pass through even in noExplosion worlds.
		if (e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)
				|| e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {
			
			config.chooseFile("config.yml");
			if (config.getFile().getBoolean("prevent.noExplosion." + e.getEntity().getLocation().getWorld().getName()))
				e.setCancelled(true);
		}
	}
}
