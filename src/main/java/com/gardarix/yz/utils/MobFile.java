/*
 * Static helpers that classify mob names: one joins the parts of an underscore-separated name, and
 * two look the name up as a Bukkit EntityType and test it against fixed lists.
 */
package com.gardarix.yz.utils;

import org.bukkit.entity.EntityType;

public class MobFile {

	public static String getMobName(String name) {
		// Only the first two parts are kept: "A_B_C" splits into three and returns "AB", while a
		// name without an underscore comes back unchanged.
		String[] mob = name.split("_");
		if (mob.length > 1)
			return mob[0] + mob[1];
		else
			return name;

	}

	public static boolean isMonster(String m) {

		EntityType mob = EntityType.fromName(m);

		// Only the types named in this list return true, so any other type gives false.
		if (mob == EntityType.CREEPER || mob == EntityType.SKELETON
				|| mob == EntityType.CAVE_SPIDER
				|| mob == EntityType.SPIDER
				|| mob == EntityType.ZOMBIE
				|| mob == EntityType.PIG_ZOMBIE || mob == EntityType.GHAST
				|| mob == EntityType.GIANT || mob == EntityType.SLIME
				|| mob == EntityType.ENDERMAN
				|| mob == EntityType.SILVERFISH
				|| mob == EntityType.ENDER_DRAGON
				|| mob == EntityType.BLAZE
				|| mob == EntityType.SNOWMAN
				|| mob == EntityType.MAGMA_CUBE
				|| mob == EntityType.IRON_GOLEM
				|| mob == EntityType.WITCH
				|| mob == EntityType.WITHER
				|| mob == EntityType.WITHER_SKULL)

			return true;

		else
			return false;

	}

	public static boolean isAnimal(String m) {

		EntityType mob = EntityType.fromName(m);

		// Like isMonster, the result comes only from this explicit list.
		if (mob == EntityType.CHICKEN || mob == EntityType.COW
				|| mob == EntityType.MUSHROOM_COW
				|| mob == EntityType.SHEEP
				|| mob == EntityType.SQUID
				|| mob == EntityType.PIG
				|| mob == EntityType.WOLF
				|| mob == EntityType.OCELOT
				|| mob == EntityType.BAT)

			return true;

		else
			return false;

	}
}
