package com.gardarix.yz.listeners;

import com.gardarix.yz.configuration.FileManager;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This class handles the minecart spawning mechanic when a dispenser
 * dispenses a minecart.
 */
public class CartEvent implements Listener {

	private static FileManager config = new FileManager();
	/**
	 * Set by checkForTrack and read right after in onBlockDispense; the value is held per listener
	 * instance between those calls.
	 */
	Location spawnCart;
	
	/**
	 * This handles the event when a dispenser dispenses a minecart. The
	 * dispensing is cancelled and, if a rail is found around the block below
	 * the dispenser, a matching minecart is spawned on that rail. Configurable
	 * minecart spawning.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockDispense(BlockDispenseEvent e) {
		
		config.chooseFile("config.yml");
		if (config.getFile().getBoolean("misc.cartDispenser")) {

			ItemStack cart = e.getItem();		
			// Only these item ids are handled; any other dispensed item goes through unchanged.
			if (cart.getTypeId() == 328 || cart.getTypeId() == 342
					|| cart.getTypeId() == 343 || cart.getTypeId() == 407
					|| cart.getTypeId() == 408) {
				
				// The dispense is cancelled even when no rail is found, so the cart item is then
				// neither dropped nor spawned.
				e.setCancelled(true);
				Block block = e.getBlock();
				Location under = block.getLocation();
				under.setY(block.getY() - 1);
				
				if (checkForTrack(under)) {
					
					EntityType type;
					switch (cart.getTypeId()) {
					
					case 342: type = EntityType.MINECART_CHEST; break;
					case 343: type = EntityType.MINECART_FURNACE; break;
					case 407: type = EntityType.MINECART_TNT; break;
					case 408: type = EntityType.MINECART_HOPPER; break;
					default:
						type = EntityType.MINECART;
						break;
					}
					block.getLocation().getWorld().spawnEntity(spawnCart, type);
				}
			}
		}
	}
	
	/**
	 * Returns on the first rail found in BlockFace order, and mutates the passed location to that
	 * rail position.
	 */
	public boolean checkForTrack(Location loc) {
		
		Block block = loc.getBlock();
		for (BlockFace face : BlockFace.values())  //use relative
			if (block.getRelative(face).getTypeId() == 66 //rails
					|| block.getRelative(face).getTypeId() == 27
					|| block.getRelative(face).getTypeId() == 28
					|| block.getRelative(face).getTypeId() == 157) {

				// Offsets are taken from the block's integer position, so the cart spawns at the
				// rail block corner.
				loc.setY(block.getY() + face.getModY());
				loc.setZ(block.getZ() + face.getModZ());
				loc.setX(block.getX() + face.getModX());
				spawnCart = loc;
				return true;
			}
		return false;
	}
	
	/**
	 * This handles the event of collisions being detected by the vehicle and
	 * removes the vehicle when it hits a dispenser.
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onVehicleBlockCollision(VehicleBlockCollisionEvent e) {

		config.chooseFile("config.yml");
		if (config.getFile().getBoolean("misc.cartDispenser")) {
			
			Vehicle cart = e.getVehicle();
			Block block = e.getBlock();
			Location loc = block.getLocation();
			
			// Any vehicle touching a dispenser is removed, not just carts spawned by this
			// listener.
			if (loc.getBlock().getTypeId() == 23) cart.remove(); //dispenser
		}
	}
}
