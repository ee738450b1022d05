/*
 * Applies per-player and per-world flags to game events. Each handler builds an ExtrasUser for a
 * player, or for a world name, plus one Extras value, and checks exist(); the result then cancels,
 * silences or alters the event. Cancelling handlers OR the flag with isCancelled(), so a
 * cancellation made by another listener is kept. The class holds no fields: every decision is a
 * fresh lookup, and gliding and the extras reset on world change also read config.yml through
 * FileManager on each event.
 */
package com.gardarix.yz.listeners;

import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.commands.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ExtrasEvent implements Listener {
	
	@EventHandler
	public void onWeatherChange(final WeatherChangeEvent e) {
		// The WorldFrozen record is keyed by world name, so a frozen world blocks every weather
		// change in that world only.
		e.setCancelled(e.isCancelled() || new ExtrasUser(e.getWorld().getName(),
				ExtrasUser.Extras.WorldFrozen).exist());
	}
	
	@EventHandler
	public void onPlayerRespawn(final PlayerRespawnEvent e) {
		new Commands(e.getPlayer()).visiblePlayer(false);
	}
	
	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent e) {
		// Setting the join message to null suppresses the broadcast, so Invisible players join
		// silently.
		if (new ExtrasUser(e.getPlayer(), ExtrasUser.Extras.Invisible).exist())
			e.setJoinMessage(null);
		new Commands(e.getPlayer()).visiblePlayer(false);
		// Flight is set from the Float flag on every join, so a player without that flag loses
		// allowFlight here.
		e.getPlayer().setAllowFlight(
				new ExtrasUser(e.getPlayer(), ExtrasUser.Extras.Float).exist());
	}
	
	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent e) {
		if (new ExtrasUser(e.getEntity(), ExtrasUser.Extras.Invisible).exist())
			e.setDeathMessage(null);
	}
	
	@EventHandler
	public void onPlayerQuit(final PlayerQuitEvent e) {
		if (new ExtrasUser(e.getPlayer(), ExtrasUser.Extras.Invisible).exist())
			e.setQuitMessage(null);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerChat(final AsyncPlayerChatEvent e) {
		if (new ExtrasUser(e.getPlayer(), ExtrasUser.Extras.Mute).exist()) {
			Display.chat(e.getPlayer(), "Extras.muted");
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerMove(final PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		// Frozen players cannot move; the Fly handling below is skipped once the move is
		// cancelled.
		e.setCancelled(e.isCancelled() || new ExtrasUser(p, ExtrasUser.Extras.Frozen).exist());
		// Float only switches flight on here; it never turns it off.
		if (!p.getAllowFlight()
				&& new ExtrasUser(p, ExtrasUser.Extras.Float).exist())
			p.setAllowFlight(true);
		if (!e.isCancelled()
				&& new ExtrasUser(p, ExtrasUser.Extras.Fly).exist()) {
			if (p.isSneaking()) {
				// Sneaking launches the player along the look direction at 1.75 times unit speed,
				// for example straight down gives a velocity of (0, -1.75, 0).
				p.setVelocity(p.getLocation().getDirection().multiply(1.75f));
			} else if (new FileManager("config.yml").getFile().getBoolean(
					"misc.glide")
					&& !p.isFlying()) {
				// The horizontal look direction times 0.3 is added to the current velocity, but it
				// is applied only when the fall is faster than -0.3: a Y of -0.8 becomes -0.5,
				// while a Y of -0.2 leaves the velocity untouched and drops the push.
				Vector vel = p.getVelocity();
				vel.add(p.getLocation().getDirection().multiply(0.3f).setY(0));
				if (vel.getY() < -0.3f) {
					vel.setY(-0.5f);
					p.setVelocity(vel);
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerTeleport(final PlayerTeleportEvent e) {
		final Player p = e.getPlayer();
		// Frozen players cannot teleport; when misc.resetExtras is on, a teleport that changes
		// world removes all of the player's extras and tells them.
		e.setCancelled(e.isCancelled() || new ExtrasUser(p, ExtrasUser.Extras.Frozen).exist());
		if (!e.isCancelled()
				&& new FileManager("config.yml").getFile().getBoolean(
						"misc.resetExtras")
				&& !e.getFrom().getWorld().equals(e.getTo().getWorld())) {
			new ExtrasUser(p).removeAll();
			Display.chat(p, "Misc.looseExtras");
		}
	}
	
	@EventHandler
	public void onPlayerPickupItem(final PlayerPickupItemEvent e) {
		e.setCancelled(e.isCancelled() || new ExtrasUser(e.getPlayer(),
				ExtrasUser.Extras.NoPickup).exist());
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(final EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			final Player p = (Player) e.getEntity();
			// && binds tighter than ||, so damage is cancelled if already cancelled, if the player
			// has God, or if they have Fly and the cause is FALL.
			e.setCancelled(e.isCancelled() || new ExtrasUser(p, ExtrasUser.Extras.God).exist()
					|| new ExtrasUser(p, ExtrasUser.Extras.Fly).exist()
					&& e.getCause().equals(DamageCause.FALL));
			// Cancelling fire damage does not put out the fire, so God players also get their fire
			// ticks cleared.
			if (new ExtrasUser(p, ExtrasUser.Extras.God).exist()
					&& (e.getCause().equals(DamageCause.FIRE) || e.getCause()
							.equals(DamageCause.FIRE_TICK)))
				p.setFireTicks(0);
		}
	}
	
	@EventHandler
	public void onFoodLevelChange(final FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player) {
			// God players are topped up to food level 20 and every hunger change is cancelled.
			if (new ExtrasUser((Player) e.getEntity(), ExtrasUser.Extras.God)
					.exist()) {
				final Player p = (Player) e.getEntity();
				if (p.getFoodLevel() < 20)
					p.setFoodLevel(20);
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onBlockDamage(final BlockDamageEvent e) {
		final Player p = e.getPlayer();
		// InstaBreak is overwritten with the HitBlock flag on every hit, so a player without the
		// flag always gets false here.
		e.setInstaBreak(new ExtrasUser(p, ExtrasUser.Extras.HitBlock).exist());
		// With Replacer, a held block item turns the hit block into that type and data; any other
		// held item turns it into type id 0 (air).
		if (!e.isCancelled() && new ExtrasUser(p, ExtrasUser.Extras.Replacer).exist()) {
			final ItemStack inHand = p.getItemInHand();
			if (inHand.getType().isBlock())
				e.getBlock().setTypeIdAndData(inHand.getTypeId(),
						inHand.getData().getData(), true);
			else
				e.getBlock().setTypeId(0);
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(final BlockBreakEvent e) { // Replacer
		final Player p = e.getPlayer();
		if (!e.isCancelled() && new ExtrasUser(p, ExtrasUser.Extras.Replacer).exist()) {
			// The break is cancelled so the block is not destroyed normally; it is replaced
			// instead, the same way as on hit.
			e.setCancelled(true);
			final ItemStack inHand = p.getItemInHand();
			if (inHand.getType().isBlock())
				e.getBlock().setTypeIdAndData(inHand.getTypeId(),
						inHand.getData().getData(), true);
			else
				e.getBlock().setTypeId(0);
		}
	}
	
}
