/*
 * Stores and reads one YAML entry, addressed by the lowercased path, in a file handled by
 * FileManager. setLocation writes a location as "world;x;y;z;yaw;pitch". getLocation splits that
 * string back and uses getWorld to check the world is loaded first. removeSection deletes the
 * entry and getSections prints the file's keys.
 */
package com.gardarix.yz.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class SectionFile extends FileManager {
	
	public String path;

	public SectionFile(String filename, String path) {
		super(filename);
		this.path = path;
	}
	
	public SectionFile(String folder, String filename, String path) {
		super(folder, filename);
		this.path = path;
	}
	
	public void removeSection(CommandSender sender, String... args) {
		// Keys are always lowercased, so lookups match what setLocation wrote whatever the case of
		// path.
		if (getFile().get(path.toLowerCase()) != null) {
			remove(path.toLowerCase());
			// Removals in tpback.yml are silent; elsewhere args[0] is the message key and args[1]
			// the placeholder name, so callers must pass both.
			if (!filename.equals("tpback.yml")) Display.chat(sender, args[0], args[1], path);
		}
		else Display.chat(sender, "Error.nopath", "path", path);
	}
	
	public void getSections(CommandSender sender) {
		// Strips the brackets from the key list text and splits on commas, so "[a, b]" gives "a"
		// and " b".
		String[] keys = getAllKeys().replace("[", "").replace("]", "").split(",");
		String list = "";
		sender.sendMessage(Display.Ichat(path) + getFile().getKeys(true).size());
		for (int i = 0; i < keys.length; i++) {
			list = list + keys[i] + ",";
			// Flushes the joined text whenever it reaches 256 characters, so one long list goes
			// out as several messages.
			if (list.length() >= 256) {
				sender.sendMessage(list);
				list = "";
			}
		}
		if (list.endsWith(",")) list = list.substring(0, list.lastIndexOf(","));
		if (!list.equals("")) sender.sendMessage(list);
	}
	
	/**
	 * Returns the name as passed when any loaded world matches it ignoring case, otherwise null.
	 */
	public String getWorld(String worldname) {
		String world = null;
		for (World w : Bukkit.getServer().getWorlds())
			if (w.getName().equalsIgnoreCase(worldname)) {
				world = worldname;
				break;
			}
		return world;
	}
	
	public void setLocation(Location pos) {
		String loc = pos.getWorld().getName() + ";" + pos.getX() + ";" + pos.getY() + ";" + pos.getZ() + ";" + pos.getYaw() + ";" + pos.getPitch();
		set(path.toLowerCase(), loc);
	}
	
	public Location getLocation() {
		String toParse = getFile().getString(path.toLowerCase());
		// A missing or empty entry yields null rather than a location.
		if (toParse == null || toParse.isEmpty()) return null;
		String[] infos = toParse.split(";");
		String world = getWorld(infos[0]);
		if (world != null) {
			Double[] coords = new Double[3];
			Float[] direction = new Float[2];
			try {
				for (int i = 0; i < coords.length; i++) coords[i] = Double.parseDouble(infos[i+1]);
				// Fields 4 and 5 hold yaw and pitch.
				for (int i = 4; i < infos.length; i++) direction[i-4] = Float.parseFloat(infos[i]);
				// The world is looked up again by the stored name exactly as written.
				return new Location(Bukkit.getServer().getWorld(infos[0]), coords[0], coords[1], coords[2], direction[0], direction[1]);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

}
