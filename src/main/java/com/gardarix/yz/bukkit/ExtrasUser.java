/*
 * Reads and writes per-player feature flags in extras.yml, each stored under the lowercase enum
 * name then the player name, such as god.Steve. Every write saves the file at once through
 * FileManager.set.
 */
package com.gardarix.yz.bukkit;

import org.bukkit.entity.Player;

public class ExtrasUser extends FileManager {
	public String user;
	public Extras extras;

	public enum Extras {
		Float, Fly, Frozen, God, Replacer, HitBlock, Invisible, Mute, NoPickup, SpyMsg, WorldFrozen, Banned;
		@Override
		public String toString() {
			return super.toString().toLowerCase();
		}
	}

	public ExtrasUser(String user, Extras extras) {
		super("extras.yml");
		this.user = user;
		this.extras = extras;
	}

	public ExtrasUser(Player user, Extras extras) {
		super("extras.yml");
		this.user = user.getName();
		this.extras = extras;
	}

	/**
	 * Leaves extras null, so it must be assigned before exist, add, remove or getInfo build their
	 * key.
	 */
	public ExtrasUser(Player user) {
		super("extras.yml");
		this.user = user.getName();
	}

	/**
	 * A stored boolean is returned as is, any other non-null value counts as present, and a
	 * missing key gives false.
	 */
	public boolean exist() {
		String read = extras.toString() + "." + user;
		if (getFile().get(read) != null) {
			if (getFile().isBoolean(read)) {
				return getFile().getBoolean(read);
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public void add(Object info) {
		set(extras + "." + user, info);
	}

	public void add() {
		add(true);
	}

	public void remove() {
		remove(extras + "." + user);
	}

	/**
	 * Reassigns extras on each pass, so afterwards the field holds Banned, the last constant.
	 */
	public void removeAll() {
		for (Extras ex : Extras.values()) {
			extras = ex;
			if (exist() == true) {
				this.remove();
			}
		}
	}

	public String getInfo() {
		String read = extras.toString() + "." + user;
		if (getFile().get(read) != null) {
			return getFile().getString(read);
		} else {
			return null;
		}
	}

}
