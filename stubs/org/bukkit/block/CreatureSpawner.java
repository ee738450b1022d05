/* Stand-in for a Bukkit monster spawner state: the creature it spawns. */
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
	private EntityType spawned;

	public CreatureSpawner(Block block) {
		super(block);
		spawned = block.spawned;
	}

	public EntityType getSpawnedType() {
		return spawned;
	}

	/** An unknown name leaves the spawner as it is. */
	public void setCreatureTypeByName(String name) {
		EntityType type = EntityType.fromName(name);
		if (type != null)
			spawned = type;
	}

	@Override
	public boolean update() {
		block.spawned = spawned;
		return true;
	}
}
