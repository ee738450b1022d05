/*
 * Parses a "material[:data]" argument into a Bukkit Material and a short data value. When asked,
 * it tells the sender if the material is unknown or has id 0.
 */
package com.gardarix.yz.bukkit.utils;

import com.gardarix.yz.bukkit.Display;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class BukkitMaterial {

	public Material	material	= null;
	public short	data		= 0;

	public BukkitMaterial(final CommandSender sender, final String arg, final boolean read) {
		final String[] info = arg.split(":");
		material = getMaterial(info[0]);
		if (info.length > 1) {
			data = getShort(info[1]);
		} else {
			data = 0;
		}
		if (read) {
			if (isNull()) {
				Display.chat(sender, "Items.unknownmat", "material", info[0]);
			} else if (material.getId() == 0) {
				Display.chat(sender, "Items.errorHolding");
			}
		}

	}

	/**
	 * Numeric text is looked up by id and anything else by name: "35" goes through getMaterial(35)
	 * and "wool" through matchMaterial. Either lookup may give null.
	 */
	public Material getMaterial(final String material) {
		Material m = null;
		try {
			final int id = Integer.parseInt(material);
			m = Material.getMaterial(id);
		} catch (final NumberFormatException e) {
			m = Material.matchMaterial(material);
		}
		return m;
	}

	/**
	 * Text that does not parse as a short, such as "x" or "40000", yields 0.
	 */
	public short getShort(final String data) {
		short d = 0;
		try {
			d = Short.parseShort(data);
		} catch (final NumberFormatException e) {}
		return d;
	}

	public boolean isNull() {
		if (material == null) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a material that was found and whose id is not 0.
	 */
	public boolean exist() {
		return !isNull() && material.getId() != 0;
	}

}
