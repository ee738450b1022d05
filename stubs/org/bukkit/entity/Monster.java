/* Stand-in for the Bukkit API's Monster: the living entities that "killmob monster" removes. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity {
	public Monster(Location location, EntityType type) {
		super(location, type);
	}
}
