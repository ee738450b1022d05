/* Stand-in for the Bukkit event of a block that is about to burn away. */
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBurnEvent extends BlockEvent {
	public BlockBurnEvent(Block block) {
		super(block);
	}
}
