/* Stand-in for the Bukkit event of a vehicle running into a block. */
package org.bukkit.event.vehicle;

import org.bukkit.block.Block;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Event;

public class VehicleBlockCollisionEvent extends Event {
	private final Vehicle vehicle;
	private final Block block;

	public VehicleBlockCollisionEvent(Vehicle vehicle, Block block) {
		this.vehicle = vehicle;
		this.block = block;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public Block getBlock() {
		return block;
	}
}
