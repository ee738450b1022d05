/*
 * Classifies entity names. getMobName turns an underscore-separated name into a joined form.
 * isMonster and isAnimal each resolve the name to an EntityType and compare it against a fixed set
 * of types. The two sets share no type, so no name is true for both, and a name that resolves to
 * no listed type gives false from each.
 */
package com.gardarix.yz.configuration.utils;

import org.bukkit.entity.EntityType;

public class MobFile {
	
	/**
	 * Joins only the first two underscore-separated parts: "CAVE_SPIDER" gives "CAVESPIDER",
	 * "A_B_C" gives "AB", and a name with no underscore comes back unchanged.
	 */
	public static String getMobName(String name){
		String[] mob = name.split("_");
		if(mob.length>1){
			name = mob[0] + mob[1];
		}
		return name;
	}
	
	/**
	 * Checks whether the inputted mob is a Monster
	 * @param m the mob
	 * @return true or false
	 */
	public static boolean isMonster(String m) {
		boolean pass = false;
		
		// The lookup is by entity name; a name matching none of the branches below leaves pass
		// false, including one that resolves to no type at all.
		EntityType mob = EntityType.fromName(m);
		if (mob == EntityType.CREEPER) {
			pass = true;
		} else if (mob == EntityType.SKELETON) {
			pass = true;
		} else if (mob == EntityType.CAVE_SPIDER) {
			pass = true;
		} else if (mob == EntityType.SPIDER) {
			pass = true;
		} else if (mob == EntityType.ZOMBIE) {
			pass = true;
		} else if (mob == EntityType.PIG_ZOMBIE) {
			pass = true;
		} else if (mob == EntityType.GHAST) {
			pass = true;
		} else if (mob == EntityType.GIANT) {
			pass = true;
		} else if (mob == EntityType.SLIME) {
			pass = true;
		} else if (mob == EntityType.ENDERMAN) {
			pass = true;
		} else if (mob == EntityType.SILVERFISH) {
			pass = true;
		} else if (mob == EntityType.ENDER_DRAGON) {
			pass = true;
		} else if (mob == EntityType.BLAZE) {
			pass = true;
		} else if (mob == EntityType.SNOWMAN) {
			pass = true;
		} else if (mob == EntityType.MAGMA_CUBE) {
			pass = true;
		} else if (mob == EntityType.IRON_GOLEM) {
			pass = true;
		} else if (mob == EntityType.WITCH) {
			pass = true;
		} else if (mob == EntityType.WITHER) {
			pass = true;
		} else if (mob == EntityType.WITHER_SKULL) {
			pass = true;
		}
		
		return pass;
	}
	
	/**
	 * Checks whether the inputted mob is an Animal
	 * @param m the mob
	 * @return true or false
	 */
	public static boolean isAnimal(String m) {
		boolean pass = false;
		
		// Same lookup as in isMonster, checked against the animal set instead.
		EntityType mob = EntityType.fromName(m);
		if (mob == EntityType.CHICKEN) {
			pass = true;
		}else if (mob == EntityType.COW) {
			pass = true;
		}else if (mob == EntityType.MUSHROOM_COW) {
			pass = true;
		}else if (mob == EntityType.SHEEP) {
			pass = true;
		}else if (mob == EntityType.SQUID) {
			pass = true;
		}else if (mob == EntityType.PIG) {
			pass = true;
		}else if (mob == EntityType.WOLF) {
			pass = true;
		}else if (mob == EntityType.OCELOT) {
			pass = true;
		}else if (mob == EntityType.BAT) {
			pass = true;
		}
		
		return pass;
	}

}
