/* Stand-in for the Bukkit API's ItemStack: a type, an amount, a data value (durability), meta and enchantments. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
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

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public MaterialData getData() {
		// Carries only the data byte, not the item's type as Bukkit's MaterialData does.
		return new MaterialData((byte) durability);
	}

	/** A copy of the meta; books get a BookMeta. */
	public ItemMeta getItemMeta() {
		// Gives a plain ItemMeta even for AIR, where Bukkit gives null.
		ItemMeta m = meta != null ? meta : type == Material.WRITTEN_BOOK || type == Material.BOOK_AND_QUILL ? new BookMeta() : new ItemMeta();
		return m.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true, while Bukkit returns false for meta that does not suit the item's type.
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		if (enchantment == null)
			throw new IllegalArgumentException("Enchantment cannot be null");
		enchantments.put(enchantment, level);
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		Integer level = enchantments.get(enchantment);
		return level == null ? 0 : level;
	}

	public boolean isSimilar(ItemStack o) {
		// Compares only type and durability, while Bukkit's isSimilar also compares meta.
		return o != null && type == o.type && durability == o.durability;
	}

	/** Equal in type, amount and data. */
	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		copy.enchantments = new HashMap<Enchantment, Integer>(enchantments);
		return copy;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ":" + durability : "") + "}";
	}
}
