/* Stand-in for a Bukkit player inventory: 36 slots (0-8 the bar, the first one held), 4 armour slots (boots first). */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < contents.length; i++)
			contents[i] = items != null && i < items.length ? items[i] : null;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void clear() {
		setContents(null);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** null takes every piece off. */
	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public void setHelmet(ItemStack helmet) {
		armor[3] = helmet;
	}

	/** The held stack itself, or an AIR stack for an empty hand. */
	public ItemStack getItemInHand() {
		return contents[0] != null ? contents[0] : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item) {
		contents[0] = item;
	}

	/** Fills similar stacks up to their size, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i].clone();
			for (int s = 0; s < contents.length && item.getAmount() > 0; s++)
				if (item.isSimilar(contents[s])) {
					int moved = Math.min(item.getAmount(), item.getMaxStackSize() - contents[s].getAmount());
					if (moved > 0) {
						contents[s].setAmount(contents[s].getAmount() + moved);
						item.setAmount(item.getAmount() - moved);
					}
				}
			for (int s = 0; s < contents.length && item.getAmount() > 0; s++)
				if (contents[s] == null) {
					ItemStack part = item.clone();
					part.setAmount(Math.min(item.getAmount(), item.getMaxStackSize()));
					contents[s] = part;
					item.setAmount(item.getAmount() - part.getAmount());
				}
			if (item.getAmount() > 0)
				left.put(i, item);
		}
		return left;
	}
}
