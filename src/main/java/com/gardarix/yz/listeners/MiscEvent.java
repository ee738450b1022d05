/*
 * Handles colour codes on signs and chat, configured item tools, dispenser-spawned minecarts, and
 * per-world protections. Every setting is read fresh from config.yml through FileManager on each
 * event. The only shared state is spawnCart: checkForTrack writes it when it finds a rail, and
 * onBlockDispense reads it right after a successful check, so the two calls must stay in that
 * order. Protection handlers OR their rule with isCancelled() so earlier cancellations survive,
 * and the alert handlers broadcast to players holding youzer.player.cansee.
 */
package com.gardarix.yz.listeners;

import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.commands.CommandExecution;
import com.gardarix.yz.utils.BukkitMaterial;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.inventory.ItemStack;

public class MiscEvent implements Listener {
	
	@EventHandler
	public void onSignChange(final SignChangeEvent e) {
		// Each & on each sign line becomes §, so "&aShop" is stored as "§aShop".
		for (int i = 0; i < e.getLines().length; i++)
			e.setLine(i, e.getLine(i).replaceAll("&", "§"));
	}
	
	@EventHandler
	public void onPlayerChat(final AsyncPlayerChatEvent e) {
		// The same & to § swap is applied to the chat of every player.
		e.setMessage(e.getMessage().replaceAll("&", "§"));
	}
	
	/**
	 * Last rail-side location found by checkForTrack; it is null until the first match and is
	 * shared by every dispense event.
	 */
	Location spawnCart;
	
	// ---- TOOLS
	
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent e) {
		final Action a = e.getAction();
		final Player p = e.getPlayer();
		// Looks up the block the player aims at, up to 256 blocks away, even when the click hits
		// air.
		final Block b = p.getTargetBlock(null, 256);
		final Location loc = b.getLocation();
		// Only left clicks use tools, and at most one tool runs per click, tried in the order
		// strike, fireball, explosion.
		if (a.toString().startsWith("LEFT")) {
			if (toolIsEnabled(p, "strike")) {
				p.getWorld().strikeLightning(loc);
			} else if (toolIsEnabled(p, "fireball")) {
				p.launchProjectile(Fireball.class);
			} else if (!new FileManager("config.yml").getFile().getBoolean(
					"prevent.noExplosion." + p.getWorld().getName())
					&& toolIsEnabled(p, "explosion"))
				for (int i = 0; i < 9; i++) {
					// Changing yaw does not move the location, so this makes nine power-4
					// explosions at the same point.
					loc.setYaw(loc.getYaw() + 8f);
					p.getWorld().createExplosion(loc, 4f);
				}
		}
		if (a.toString().startsWith("RIGHT") && b.getState() instanceof Sign) {
			final Sign sign = (Sign) b.getState();
			// The third sign line names the target; if it holds §, its first two characters (one
			// colour code) are dropped, so "§aspawn" becomes "spawn".
			if (!sign.getLine(2).isEmpty()) {
				if (sign.getLine(2).contains("§"))
					sign.setLine(2, sign.getLine(2).substring(2,
							sign.getLine(2).length()));
				// The player is made to run /tpwarp or /tpworld with that name, chosen by a [warp]
				// or [world] tag on the first line, in any letter case.
				if (sign.getLine(0).toLowerCase().contains("[warp]"))
					p.chat("/tpwarp " + sign.getLine(2));
				else if (sign.getLine(0).toLowerCase().contains("[world]"))
					p.chat("/tpworld " + sign.getLine(2));
			}
		}
	}
	
	/**
	 * True only if the configured item resolves, the held stack matches its material and data, the
	 * tool is enabled in config, and the player may run youzer.tools.<tool>.
	 */
	private boolean toolIsEnabled(final Player p, final String tool) {
		final BukkitMaterial mat = new BukkitMaterial(p, new FileManager(
				"config.yml").getFile()
				.getString("misc.tools." + tool + ".item"), false);
		// The compared stack copies the held amount, so stack size never blocks the match.
		if (!mat.isNull()
				&& p.getItemInHand().equals(
						new ItemStack(mat.material, p.getItemInHand()
								.getAmount(), mat.data))
				&& new FileManager("config.yml").getFile().getBoolean(
						"misc.tools." + tool + ".enabled")
				&& new CommandExecution().canExecute(p, "youzer.tools." + tool))
			return true;
		return false;
	}
	
	// ---- CART DISPENSER DISPENSER
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockDispense(final BlockDispenseEvent e) {
		final ItemStack cart = e.getItem();
		final Location loc = e.getBlock().getLocation();
		// Only MINECART items are handled; the dispenser's own block is checked first, then the
		// block below, and subtract changes loc in place.
		if (new FileManager("config.yml").getFile()
				.getBoolean("misc.cartDispenser")
				&& cart.getType().toString().contains("MINECART"))
			if (checkForTrack(loc)
					|| checkForTrack(loc.subtract(0d, 1d, 0d))) {
				// The normal dispense is cancelled and a cart entity is spawned instead, mapped
				// from the item type with a plain minecart as the default.
				e.setCancelled(true);
				EntityType type;
				switch (cart.getType()) {
				case EXPLOSIVE_MINECART:
					type = EntityType.MINECART_TNT;
					break;
				case HOPPER_MINECART:
					type = EntityType.MINECART_HOPPER;
					break;
				case POWERED_MINECART:
					type = EntityType.MINECART_FURNACE;
					break;
				case STORAGE_MINECART:
					type = EntityType.MINECART_CHEST;
					break;
				default:
					type = EntityType.MINECART;
					break;
				}
				// spawnCart is the rail location stored by the checkForTrack call that just
				// succeeded.
				loc.getWorld().spawnEntity(spawnCart, type);
			}
	}
	
	/**
	 * Takes the first face, in BlockFace order, whose neighbour's type name contains RAIL and
	 * moves loc onto that neighbour: a dispenser at (10,64,10) with a rail to the north (0,0,-1)
	 * gives (10,64,9). loc is changed and stored, not copied.
	 */
	public boolean checkForTrack(final Location loc) {
		final Block b = loc.getBlock();
		for (final BlockFace face : BlockFace.values())
			if (b.getRelative(face).getType().toString().contains("RAIL")) {
				loc.setY(b.getY() + face.getModY());
				loc.setZ(b.getZ() + face.getModZ());
				loc.setX(b.getX() + face.getModX());
				spawnCart = loc;
				return true;
			}
		return false;
	}
	
	// ---- CART DISPENSER MOVER
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onVehicleBlockCollision(final VehicleBlockCollisionEvent e) {
		// With the cart dispenser on, a vehicle that hits a dispenser is removed.
		if (new FileManager("config.yml").getFile()
				.getBoolean("misc.cartDispenser"))
			if (e.getBlock().getType() == Material.DISPENSER)
				e.getVehicle().remove();
	}
	
	// ---- PREVENT MESSAGE
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(final EntityExplodeEvent e) {
		// prevent.noExplosion.<world> cancels every entity explosion in that world.
		e.setCancelled(e.isCancelled() || new FileManager("config.yml").getFile().getBoolean(
				"prevent.noExplosion." + e.getLocation().getWorld().getName()));
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(final EntityDamageEvent e) {
		// Only explosion causes are cancelled: the check reads as already cancelled OR
		// (noExplosion for the world AND an entity or block explosion).
		e.setCancelled(e.isCancelled() || new FileManager("config.yml").getFile().getBoolean(
				"prevent.noExplosion."
						+ e.getEntity().getLocation().getWorld().getName())
				&& (e.getCause().equals(DamageCause.ENTITY_EXPLOSION) || e
						.getCause().equals(DamageCause.BLOCK_EXPLOSION)));
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBurn(final BlockBurnEvent e) {
		// prevent.noFire.<world> stops both burning and igniting in that world.
		e.setCancelled(e.isCancelled() || new FileManager("config.yml").getFile().getBoolean(
				"prevent.noFire." + e.getBlock().getWorld().getName()));
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockIgnite(final BlockIgniteEvent e) {
		e.setCancelled(e.isCancelled() || new FileManager("config.yml").getFile().getBoolean(
				"prevent.noFire." + e.getBlock().getWorld().getName()));
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPlace(final BlockPlaceEvent e) {
		final Player p = e.getPlayer();
		final Block b = e.getBlockPlaced();
		// TNT placement is cancelled only when TNTperm is on for the world and the player lacks
		// youzer.player.TNTperm.
		e.setCancelled(e.isCancelled() || new FileManager("config.yml").getFile().getBoolean(
				"prevent.TNTperm." + b.getWorld().getName())
				&& b.getType() == Material.TNT
				&& !new CommandExecution().canExecute(p,
						"youzer.player.TNTperm"));
		// Alerts go out only for placements that were not cancelled, and only for TNT, fire or
		// lava.
		if (!e.isCancelled()
				&& new FileManager("config.yml").getFile().getBoolean(
						"prevent.alert")
				&& (b.getType() == Material.TNT || b.getType() == Material.FIRE || b
						.getType() == Material.LAVA))
			preventMessage(p, b, "Chat.alertPlaced");
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(final BlockBreakEvent e) {
		// Breaking TNT alerts whether or not the break was cancelled.
		if (new FileManager("config.yml").getFile().getBoolean("prevent.alert")
				&& e.getBlock().getType() == Material.TNT)
			preventMessage(e.getPlayer(), e.getBlock(), "Chat.alertBroken");
	}
	
	public void preventMessage(final Player p, final Block b, final String msg) {
		final Location loc = b.getLocation();
		// Builds the location text from block coordinates, for example "10,64,-3 (world)", which
		// fills {location} along with the player and material.
		final String location = loc.getBlockX() + "," + loc.getBlockY() + ","
				+ loc.getBlockZ() + " (" + loc.getWorld().getName() + ")";
		final HashMap<String, String> replace = new HashMap<>();
		replace.put("player", p.getName());
		replace.put("material", b.getType().toString());
		replace.put("location", location);
		for (final Player online : p.getServer().getOnlinePlayers())
			if (new CommandExecution().canExecute(online,
					"youzer.player.cansee"))
				Display.chat(online, msg, replace);
	}
	
}
