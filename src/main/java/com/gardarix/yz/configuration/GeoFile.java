/*
 * Saves and restores locations as "world;x;y;z;yaw;pitch" strings under lower-cased paths in a
 * chosen YAML file, checking the world against the server's loaded worlds when reading back.
 */
package com.gardarix.yz.configuration;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class GeoFile extends FileManager {

	/**
	 * Matches case-insensitively but returns the name as it was passed in, or null when no loaded
	 * world matches.
	 */
	public String getWorld(CommandSender sender, String worldname) {
		String world = null;
		for (World w : sender.getServer().getWorlds()) {
			if ((w.getName()).equalsIgnoreCase(worldname)) {
				world = worldname;
				break;
			}
		}
		return world;
	}

	public void setLocation(String folder, String filename, String path, Location pos) {

		String loc = pos.getWorld().getName() + ";" + pos.getX() + ";" + pos.getY() + ";" + pos.getZ() + ";" + pos.getYaw() + ";"
				+ pos.getPitch();
		chooseFile(folder, filename);
		getFile().set(path.toLowerCase(), loc);
		saveFile();
	}

	public Location getLocation(CommandSender sender, String folder, String filename, String path) {
		chooseFile(folder, filename);
		String toParse = null;
		boolean error = false;

		if ((toParse = getFile().getString(path.toLowerCase())) == null || toParse.isEmpty())
			return null;

		// For example, "world;10.5;64.0;-3.0;90.0;0.0" splits into the world, three coordinates,
		// then yaw and pitch.
		String[] infos = toParse.split(";");
		String world = null;
		Double[] coords = new Double[3];
		Float[] direction = new Float[2];

		if ((world = getWorld(sender, infos[0])) == null)
			return null;

		for (int i = 0; i < coords.length; i++) {
			try {
				coords[i] = Double.parseDouble(infos[i + 1]);
			} catch (NumberFormatException ex) {
				error = true;
				break;
			}
		}
		if (!error) {
			for (int i = 4; i < infos.length; i++) {
				try {
					direction[i - 4] = Float.parseFloat(infos[i]);
				} catch (NumberFormatException ex) {
					error = true;
					break;
				}
			}
		}
		// A number that fails to parse in either loop makes the whole lookup return null.
		if (error) {
			return null;
		}
		// The world is fetched by its exact stored name, after getWorld has confirmed a
		// case-insensitive match.
		return new Location(sender.getServer().getWorld(infos[0]), coords[0], coords[1], coords[2], direction[0], direction[1]);
	}
}
