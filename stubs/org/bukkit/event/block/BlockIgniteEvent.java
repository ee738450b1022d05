/* Stand-in for the Bukkit event of a block that is about to catch fire. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
	public BlockIgniteEvent(Block block) {
		super(block);
	}
}
