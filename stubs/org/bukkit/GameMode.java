/* Stand-in for the Bukkit API's game modes, with their values (0 survival, 1 creative, 2 adventure). */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE;

	public int getValue() {
		return ordinal();
	}

	public static GameMode getByValue(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
