/* Stand-in for a Bukkit block state: a snapshot of a block that update() writes back. */
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return block.getType();
	}

	public boolean update() {
		return true;
	}
}
