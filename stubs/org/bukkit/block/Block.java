/* Stand-in for a Bukkit block: a position in a stand-in World with a type and, for signs and spawners, their state. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	String[] lines = { "", "", "", "" };
	EntityType spawned = EntityType.PIG;

	public Block(World world, int x, int y, int z, Material type) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	public boolean setTypeId(int id) {
		return setTypeIdAndData(id, (byte) 0, true);
	}

	public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
		type = Material.getMaterial(id);
		return true;
	}

	/** A snapshot of the block: a Sign, a CreatureSpawner or a plain BlockState. */
	public BlockState getState() {
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN)
			return new Sign(this);
		if (type == Material.MOB_SPAWNER)
			return new CreatureSpawner(this);
		return new BlockState(this);
	}
}
