/*
 * Bukkit listener driven by config.yml toggles. It turns "&" into "§" in sign text and chat, and
 * lets tool items strike lightning, launch fireballs or cause explosions on left click.
 * Right-clicked signs tagged [warp] or [world] run teleport commands. Dispensed minecarts are
 * placed onto nearby rails. Explosions, fire and TNT placement can be blocked per world, with
 * alerts to permitted players. checkForTrack records the rail position in spawnCart, which
 * onBlockDispense then spawns at, so the check must run before the spawn.
 */
package com.gardarix.yz.listeners;

import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.bukkit.Display;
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
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.inventory.ItemStack;

public class MiscPreventEvent implements Listener {
	
	/**
	 * Per-world keys append the world name, e.g. "prevent.noFire.world".
	 */
	private FileManager fp = new FileManager("config.yml");
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// Every "&" on each line becomes "§", the colour code prefix.
		for (int i = 0; i < e.getLines().length; i++)
			e.setLine(i, e.getLine(i).replaceAll("&", "§"));
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		e.setMessage(e.getMessage().replaceAll("&", "§"));
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Action action = e.getAction();
		Player p = e.getPlayer();
		// Block the player looks at within 256 blocks, used as the strike and explosion spot and
		// as the sign to read.
		Block b = p.getTargetBlock(null, 256);
		Location loc = b.getLocation();
		if (action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_BLOCK)) {
			// Tools are tried in order strike, fireball, explosion; the first one enabled and held
			// wins.
			if (toolIsEnabled(p, "strike")) p.getWorld().strikeLightning(loc);
			else if (toolIsEnabled(p, "fireball")) p.launchProjectile(Fireball.class);
			else if (!fp.getFile().getBoolean("prevent.noExplosion." + p.getWorld().getName()) && toolIsEnabled(p, "explosion"))
				for (int i = 0; i < 9; i++) {
					loc.setYaw(loc.getYaw() + 8);
					p.getWorld().createExplosion(loc, 4);
				}
		}
		if (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK))
			if (b.getState() instanceof Sign) {
				Sign sign = (Sign) b.getState();
				if (!sign.getLine(2).isEmpty()) {
					// A coloured name loses its first two characters, e.g. "§aspawn" becomes
					// "spawn".
					if (sign.getLine(2).contains("§")) sign.setLine(2, sign.getLine(2).substring(2, sign.getLine(2).length()));
					// The player issues the command as if typed, so the command's own checks
					// apply.
					if (sign.getLine(0).toLowerCase().contains("[warp]")) p.chat("/tpwarp " + sign.getLine(2));
					else if (sign.getLine(0).toLowerCase().contains("[world]")) p.chat("/tpworld " + sign.getLine(2));
				}
			}
	}
	
	private boolean toolIsEnabled(Player p, String tool) {
		BukkitMaterial mat = new BukkitMaterial(p, new FileManager("config.yml").getFile().getString("misc.tools." + tool + ".item"), false);
		// The held stack must match the configured material and data; its amount is copied from
		// the hand so any stack size matches. The tool must also be enabled and the player must
		// hold youzer.tools.<tool>.
		if (!mat.isNull() && p.getItemInHand().equals(new ItemStack(mat.material, p.getItemInHand().getAmount(), mat.data)) &&
			fp.getFile().getBoolean("misc.tools." + tool + ".enabled") && new CommandExecution().canExecute(p, "youzer.tools." + tool))
			return true;
		return false;
	}
	
	/**
	 * Set by checkForTrack and read by onBlockDispense.
	 */
	Location spawnCart;
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockDispense(BlockDispenseEvent e) {
		ItemStack cart = e.getItem();
		Location loc = e.getBlock().getLocation();
		// Searches around the dispenser first and only then around the block below; the second
		// check runs only when the first fails.
		if (fp.getFile().getBoolean("misc.cartDispenser") && cart.getType().toString().contains("MINECART") && (checkForTrack(loc) || checkForTrack(loc.subtract(0, 1, 0)))) {
			// The dispense is cancelled and a cart entity is spawned on the found rail instead.
			e.setCancelled(true);
			EntityType type;
			// The item id picks the cart entity; any other minecart item gives a plain minecart.
			switch(cart.getTypeId()) {
			case 342: type = EntityType.MINECART_CHEST; break;
			case 343: type = EntityType.MINECART_FURNACE; break;
			case 407: type = EntityType.MINECART_TNT; break;
			case 408: type = EntityType.MINECART_HOPPER; break;
			default: type = EntityType.MINECART; break;
			}
			loc.getWorld().spawnEntity(spawnCart, type);
		}
	}
	
	// Looks for a rail next to the given location and stores its position in spawnCart
	public boolean checkForTrack(Location loc) {
		Block b = loc.getBlock();
		// Every BlockFace is tried in enum order and the first rail found is used.
		for (BlockFace face : BlockFace.values()) {
			if (b.getRelative(face).getType().toString().contains("RAIL")) {
				// loc is overwritten in place with the rail's block coordinates, so the caller's
				// location changes too.
				loc.setY(b.getY() + face.getModY());
				loc.setZ(b.getZ() + face.getModZ());
				loc.setX(b.getX() + face.getModX());
				spawnCart = loc;
				return true;
			}
		}
		return false;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onVehicleBlockCollision(VehicleBlockCollisionEvent e) {
		// With cartDispenser on, any vehicle hitting a block with id 23 is removed.
		if (fp.getFile().getBoolean("misc.cartDispenser") && e.getBlock().getTypeId() == 23)
			e.getVehicle().remove();
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityExplode(EntityExplodeEvent e) {
		if (fp.getFile().getBoolean("prevent.noExplosion." + e.getLocation().getWorld().getName())) e.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageEvent e) {
		if (fp.getFile().getBoolean("prevent.noExplosion." + e.getEntity().getLocation().getWorld().getName()) &&
			(e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) || e.getCause().equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)))
			e.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBurn(BlockBurnEvent e) {
		if (fp.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName())) e.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockIgnite(BlockIgniteEvent e) {
		if (fp.getFile().getBoolean("prevent.noFire." + e.getBlock().getWorld().getName())) e.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Block b = e.getBlockPlaced();
		// In worlds with the flag, placing TNT needs youzer.player.TNTperm.
		if (fp.getFile().getBoolean("prevent.TNTperm." + b.getWorld().getName()) && b.getType() == Material.TNT)
			if (!new CommandExecution().canExecute(p, "youzer.player.TNTperm")) e.setCancelled(true);
		// Alerts only for placements still uncancelled here, including those that passed the TNT
		// check above.
		if (!e.isCancelled() && fp.getFile().getBoolean("prevent.alert") && (b.getType() == Material.TNT || b.getType() == Material.FIRE || b.getType() == Material.LAVA))
			preventMessage(p, b, "Chat.alertPlaced");
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent e) {
		if (fp.getFile().getBoolean("prevent.alert") && e.getBlock().getType() == Material.TNT)
			preventMessage(e.getPlayer(), e.getBlock(), "Chat.alertBroken");
	}
	
	public void preventMessage(Player p, Block b, String msg) {
		Location loc = b.getLocation();
		// Gives text such as "10,64,-3 (world)".
		String location = loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + " (" + loc.getWorld().getName() + ")";
		HashMap<String, String> replace = new HashMap<>();
		replace.put("player", p.getName());
		replace.put("material", b.getType().toString());
		replace.put("location", location);
		// Each online player with youzer.player.cansee gets the message, with player, material and
		// location filled in.
		for (Player online : p.getServer().getOnlinePlayers())
			if (new CommandExecution().canExecute(online, "youzer.player.cansee")) Display.chat(online, msg, replace);
	}
	
}
