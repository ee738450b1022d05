/*
 * Stores per-name flags and text values in extras.yml under "<extra>.<name>" keys such as
 * "god.Steve", using the shared file state of FileManager. Every read and write selects extras.yml
 * first, each write saves at once, and the Player overloads pass on only the player's name.
 */
package com.gardarix.yz.configuration;

import org.bukkit.entity.Player;

public class ExtrasFile extends FileManager {
	public enum Extras {
		God, Fly, Frozen, Replacer, HitBlock, Invisible, Mute, NoPickup, WorldFrozen, Banned;
		
		/**
		 * Lower-cases the constant to match the YAML section, so WorldFrozen becomes
		 * "worldfrozen".
		 */
		public String toString() {
			return super.toString().toLowerCase();
		}
	}
	
	public boolean useExtras(String name, Extras extra) {
		chooseFile("extras.yml");
		String path = extra.toString()+"."+name;
			if (getFile().get(path) != null) {
				// A boolean entry gives its own value, and any other value that is present counts
				// as enabled: "mute.steve: false" yields false, while "mute.steve: spam" yields
				// true.
				return getFile().isBoolean(path) ? getFile().getBoolean(path) : true;
			}
		return false;
	}
	
	/**
	 * Looks up the world name under the worldfrozen section, with the same presence rules as
	 * player flags.
	 */
	public boolean worldUser(String world) {
		return useExtras(world, Extras.WorldFrozen);
	}
	
	public boolean useExtras(Player player, Extras extra) {
		return useExtras(player.getName(), extra);
	}
	
	public String getExtrasInfo(Player player, Extras extra) {
		chooseFile("extras.yml");
		String path = extra.toString()+"."+player.getName();
		if (getFile().get(path) != null) {
			return getFile().getString(path);
		}
		return null;
	}

	public void setExtrasUser(String name, Extras extra, boolean value) {
		chooseFile("extras.yml");
		getFile().set(extra+"."+name, value);
		saveFile();	
	}
	
	public void setExtrasUser(String name, Extras extra, String value) {
		chooseFile("extras.yml");
		getFile().set(extra+"."+name, value);
		saveFile();
	}
	
	public void setExtrasUser(Player player, Extras extra, boolean value) {
		setExtrasUser(player.getName(), extra, value);
	}
	
	public void setExtrasUser(Player player, Extras extra, String value) {
		setExtrasUser(player.getName(), extra, value);
	}
	
	public void addExtras(String name, Extras extra) {
		setExtrasUser(name, extra , true);
	}
	
	public void addExtras(Player player, Extras extra) {
		addExtras(player.getName(), extra);
	}
	
	public void delExtras(String name, Extras extra) {
		chooseFile("extras.yml");
		removePath(extra.toString()+"."+name);
		saveFile();
	}
	
	public void delExtras(Player player, Extras extra) {
		delExtras(player.getName(), extra);
	}
	
	public void delAllExtras(String name) {
		for (Extras extra : Extras.values())
			if (useExtras(name, extra)) {
				delExtras(name, extra);
			}
	}
	
	public void delAllExtras(Player player) {
		delAllExtras(player.getName());
	}
	
}
