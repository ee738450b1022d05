/*
 * Stand-in for a Bukkit world: flat ground (grass at y 63, dirt below, air above), blocks changed
 * in memory, time, weather, a spawn location, spawn limits and entities. Trees, lightning,
 * explosions and projectiles change or are recorded here so that a caller can see what was done.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {
	private final Server server;
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private Location spawn;
	private long time;
	private int weatherDuration;
	private boolean storm, thundering;
	/** Where lightning struck and explosions were made, in order. */
	public final List<Location> lightning = new ArrayList<Location>(), explosions = new ArrayList<Location>();

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
		this.spawn = new Location(this, 0.5, 64, 0.5);
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z,
				k -> new Block(this, x, y, z, y > 63 ? Material.AIR : y == 63 ? Material.GRASS : Material.DIRT));
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	/** Fires WeatherChangeEvent and changes nothing when a listener cancels it. */
	public void setStorm(boolean storm) {
		WeatherChangeEvent e = new WeatherChangeEvent(this);
		server.getPluginManager().callEvent(e);
		if (!e.isCancelled())
			this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	/** The stand-in runs no weather clock: the weather stays until it is set again. */
	public void setWeatherDuration(int duration) {
		weatherDuration = duration;
	}

	/** The duration last set, in ticks. */
	public int getWeatherDuration() {
		return weatherDuration;
	}

	public int getAnimalSpawnLimit() {
		return 15;
	}

	public int getMonsterSpawnLimit() {
		return 70;
	}

	/** The entities that are not players. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	/** The living entities, players in this world among them. */
	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<LivingEntity>();
		for (Entity e : entities)
			if (e instanceof LivingEntity)
				living.add((LivingEntity) e);
		for (Player p : server.getOnlinePlayers())
			if (p.getWorld() == this)
				living.add(p);
		return living;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		try {
			Entity e = type.getEntityClass().getConstructor(Location.class, EntityType.class).newInstance(loc.clone(), type);
			entities.add(e);
			return e;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type, e);
		}
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	/** Grows a trunk and leaves on an air block that stands on grass or dirt; false elsewhere. */
	public boolean generateTree(Location loc, TreeType type) {
		int x = loc.getBlockX(), y = loc.getBlockY(), z = loc.getBlockZ();
		Material ground = getBlockAt(x, y - 1, z).getType();
		if (ground != Material.GRASS && ground != Material.DIRT)
			return false;
		for (int h = 0; h < 6; h++)
			if (getBlockAt(x, y + h, z).getType() != Material.AIR)
				return false;
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				for (int h = 3; h < 6; h++)
					getBlockAt(x + dx, y + h, z + dz).setTypeId(Material.LEAVES.getId());
		for (int h = 0; h < 5; h++)
			getBlockAt(x, y + h, z).setTypeId(Material.LOG.getId());
		return true;
	}

	public void strikeLightning(Location loc) {
		lightning.add(loc.clone());
	}

	public boolean createExplosion(Location loc, float power) {
		explosions.add(loc.clone());
		return true;
	}
}
