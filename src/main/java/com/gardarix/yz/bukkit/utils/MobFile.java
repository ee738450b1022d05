/*
 * Sorts entity type names into monsters or animals using fixed lists, and shortens underscored
 * names.
 */
package com.gardarix.yz.bukkit.utils;

import static org.bukkit.entity.EntityType.*;

import org.bukkit.entity.EntityType;

public class MobFile {

	/**
	 * Joins the first two underscore-separated parts, so "cave_spider" gives "cavespider" and
	 * "a_b_c" gives "ab". Names without an underscore come back unchanged.
	 */
	public static String getMobName(String name) {
		final String[] mob = name.split("_");
		if (mob.length > 1) {
			name = mob[0] + mob[1];
		}
		return name;
	}

	/**
	 * In this check and in isAnimal, an unrecognised name makes fromName return null. Null matches
	 * no listed type, so the result is false.
	 */
	public static boolean isMonster(final String m) {
		final EntityType mob = EntityType.fromName(m);
		if (mob == CREEPER || mob == SKELETON || mob == CAVE_SPIDER || mob == SPIDER || mob == ZOMBIE || mob == PIG_ZOMBIE || mob == GHAST || mob == GIANT || mob == SLIME || mob == ENDERMAN || mob == SILVERFISH || mob == ENDER_DRAGON || mob == BLAZE || mob == SNOWMAN || mob == MAGMA_CUBE || mob == IRON_GOLEM || mob == WITCH || mob == WITHER || mob == WITHER_SKULL) {
			return true;
		}
		return false;
	}

	public static boolean isAnimal(final String m) {
		final EntityType mob = EntityType.fromName(m);
		if (mob == CHICKEN || mob == COW || mob == MUSHROOM_COW || mob == SHEEP || mob == SQUID || mob == PIG || mob == WOLF || mob == OCELOT || mob == BAT) { return true; }
		return false;
	}

}
