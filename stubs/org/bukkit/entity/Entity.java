/* Stand-in for a Bukkit entity: its type, location and velocity in a stand-in World. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	protected Location location;
	private final EntityType type;
	private Vector velocity = new Vector();
	private int fireTicks;

	public Entity(Location location, EntityType type) {
		this.location = location;
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	/**
	 * The ticks never count down or burn the entity here, unlike on a server.
	 */
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void remove() {
		getWorld().removeEntity(this);
	}
}
