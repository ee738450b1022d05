/*
 * Normalises mob names from the dropMobs config and sorts them into groups. getMobName builds an
 * uppercase key, while toEntity, isMonster and isAnimal resolve a name through
 * EntityType.fromName, and the last two test the result against fixed sets of entity types.
 */
package com.gardarix.yz.configuration;

import org.bukkit.entity.EntityType;

public class MobFile {

    /**
     * Clear mob type name from dropMobs config.
     * @param name Mob entity type name
     * @return Clear mob entity type
     */
	public static String getMobName(String name) {
		
		String[] mob = name.split("_");
		
		if (mob.length > 1) {
			// Only the first two parts are joined, so "pig_zombie" becomes "PIGZOMBIE" and "a_b_c"
			// becomes "AB".
			name = mob[0] + mob[1];
		}
		return name.toUpperCase();
	}
	
	public static EntityType toEntity(String name) {
		
		return EntityType.fromName(name);
	}
	
	public static boolean isMonster(String name ) {
		
		// If the name resolves to no listed type, including a null result, no comparison matches
		// and the method returns false.
		EntityType mob = EntityType.fromName(name);
		if (mob == EntityType.CREEPER || mob == EntityType.SKELETON
				|| mob == EntityType.CAVE_SPIDER || mob == EntityType.SPIDER
				|| mob == EntityType.ZOMBIE || mob == EntityType.PIG_ZOMBIE
				|| mob == EntityType.GHAST || mob == EntityType.GIANT
				|| mob == EntityType.SLIME || mob == EntityType.ENDERMAN
				|| mob == EntityType.SILVERFISH || mob == EntityType.ENDER_DRAGON
				|| mob == EntityType.BLAZE || mob == EntityType.SNOWMAN
				|| mob == EntityType.MAGMA_CUBE || mob == EntityType.IRON_GOLEM
				|| mob == EntityType.WITCH || mob == EntityType.WITHER
				|| mob == EntityType.WITHER_SKULL) return true;
		return false;
	}
	
	public static boolean isAnimal(String name) {
		
		EntityType mob = EntityType.fromName(name);
		// Any entity type outside these nine, or an unresolved name, returns false.
		if (mob == EntityType.CHICKEN || mob == EntityType.COW
				|| mob == EntityType.MUSHROOM_COW || mob == EntityType.SHEEP
				|| mob == EntityType.SQUID || mob == EntityType.PIG
				|| mob == EntityType.WOLF || mob == EntityType.OCELOT
				|| mob == EntityType.BAT) return true;
		return false;
	}
}
