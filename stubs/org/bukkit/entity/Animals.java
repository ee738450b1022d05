/* Stand-in for the Bukkit API's Animals: the living entities that "killmob animal" removes. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends LivingEntity {
	public Animals(Location location, EntityType type) {
		super(location, type);
	}
}
