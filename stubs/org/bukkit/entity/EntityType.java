/* Stand-in for the Bukkit API's entity types, each with the stand-in class that World.spawnEntity makes. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER(Player.class), BAT(LivingEntity.class), CHICKEN(Animals.class), COW(Animals.class), HORSE(Animals.class),
	IRON_GOLEM(LivingEntity.class), MUSHROOM_COW(Animals.class), OCELOT(Animals.class), PIG(Animals.class),
	SHEEP(Animals.class), SNOWMAN(LivingEntity.class), SQUID(LivingEntity.class), VILLAGER(LivingEntity.class),
	WITCH(Monster.class), WOLF(Animals.class), BLAZE(Monster.class), CAVE_SPIDER(Monster.class),
	CREEPER(Monster.class), ENDERMAN(Monster.class), ENDER_DRAGON(LivingEntity.class), GHAST(LivingEntity.class),
	GIANT(Monster.class), MAGMA_CUBE(LivingEntity.class), PIG_ZOMBIE(Monster.class), SILVERFISH(Monster.class),
	SKELETON(Monster.class), SLIME(LivingEntity.class), SPIDER(Monster.class), WITHER(Monster.class),
	ZOMBIE(Monster.class), ENDER_CRYSTAL(Entity.class), WITHER_SKULL(Entity.class), FIREBALL(Fireball.class),
	MINECART(Vehicle.class), MINECART_CHEST(Vehicle.class), MINECART_FURNACE(Vehicle.class),
	MINECART_HOPPER(Vehicle.class), MINECART_TNT(Vehicle.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}

	/**
	 * Gives the constant's name, PIG_ZOMBIE, where Bukkit gives the mob name, PigZombie.
	 */
	public String getName() {
		return name();
	}

	public boolean isAlive() {
		return LivingEntity.class.isAssignableFrom(entityClass);
	}

	/** The type of that name, ignoring case and underscores ("PigZombie", "pig_zombie"), or null. */
	public static EntityType fromName(String name) {
		// Bukkit matches mob names instead, so "Ozelot" finds OCELOT there and null here.
		for (EntityType t : values())
			if (t.name().replace("_", "").equalsIgnoreCase(name.replace("_", "")))
				return t;
		return null;
	}
}
