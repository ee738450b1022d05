/*
 * Keeps per-name flags and values in extras.yml under keys of the form "<extra>.<name>", with the
 * extra lowercased, so God for Steve becomes "god.Steve". The Player overloads pass the player's
 * name to the String versions, and each write saves the file.
 */
package com.gardarix.yz.bukkit;

import org.bukkit.entity.Player;

public class ExtrasFile extends FileManager {
	public static enum Extras {
		God, Fly, Frozen, Replacer, HitBlock, Invisible, Mute, NoPickup, SpyMsg, WorldFrozen, Banned;
		@Override
		public String toString() {
			return super.toString().toLowerCase();
		}
	}

	/**
	 * A missing key means off. A boolean value is returned as stored. Any other value, such as a
	 * string stored through setExtrasUser, counts as on.
	 */
	public boolean useExtras(final String p, final Extras ex) {
		final String r = ex.toString() + "." + p;
		if (getFile("extras.yml").get(r) != null) {
			if (this.getFile().isBoolean(r)) {
				return this.getFile().getBoolean(r);
			}
			return true;
		}
		return false;

	}

	public boolean worldUser(final String world) {
		return useExtras(world, Extras.WorldFrozen);
	}

	public boolean useExtras(final Player p, final Extras ex) {
		return useExtras(p.getName(), ex);
	}

	/**
	 * Returns the stored value as a string, or null when the key is absent.
	 */
	public String getExtrasInfo(final Player p, final Extras ex) {
		final String r = ex.toString() + "." + p.getName();
		if (getFile("extras.yml").get(r) != null) {
			return this.getFile().getString(r);
		}
		return null;

	}

	/**
	 * The concatenation uses the lowercasing toString, so the keys it writes match those that
	 * useExtras reads.
	 */
	public void setExtrasUser(final String p, final Extras ex, final Object info) {
		this.getFile("extras.yml").set(ex + "." + p, info);
		this.saveFile();
	}

	public void setExtrasUser(final Player p, final Extras ex, final Object info) {
		setExtrasUser(p.getName(), ex, info);
	}

	public void addExtras(final String p, final Extras ex) {
		setExtrasUser(p, ex, true);
	}

	public void addExtras(final Player p, final Extras ex) {
		addExtras(p.getName(), ex);
	}

	public void delExtras(final String p, final Extras ex) {
		this.getFile("extras.yml");
		this.removePath(ex.toString() + "." + p);
		this.saveFile();
	}

	public void delExtras(final Player p, final Extras ex) {
		delExtras(p.getName(), ex);
	}

	/**
	 * Only extras that useExtras reports as on are removed, so a key stored as false is left in
	 * place.
	 */
	public void delAllExtras(final String p) {
		for (final Extras extras : Extras.values()) {
			if (useExtras(p, extras)) {
				delExtras(p, extras);
			}
		}
	}

	public void delAllExtras(final Player p) {
		delAllExtras(p.getName());
	}

}
