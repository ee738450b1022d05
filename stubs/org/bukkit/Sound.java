/* Stand-in for the Bukkit API's sounds: only the one the plug-in plays. */
package org.bukkit;

public enum Sound {
	ANVIL_USE
}
