/* Stand-in for a Bukkit block state: a snapshot of a block that update() writes back. */
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public boolean update() {
		return true;
	}
}
