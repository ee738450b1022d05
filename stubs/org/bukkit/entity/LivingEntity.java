/* Stand-in for a Bukkit living entity: an entity with health. */
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	protected double health = 20;

	public LivingEntity(Location location, EntityType type) {
		super(location, type);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}
}
