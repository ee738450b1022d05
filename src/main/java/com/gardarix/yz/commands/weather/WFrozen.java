/*
 * Command type built with the strings "wfrozen" and "youzer.weather.frozen"; execute passes mode
 * "frozen" (not the command name) and all arguments to Commands.setWeather, and argsCheck accepts
 * anything.
 */
package com.gardarix.yz.commands.weather;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class WFrozen extends CommandType {

	public WFrozen() {
		super("wfrozen", "youzer.weather.frozen");
	}

	@Override
	public void execute(final CommandSender sender, final String... args) {
		new Commands(sender).setWeather("frozen", args);
	}
	@Override
	public boolean argsCheck(final String... args) {
		return true;
	}

}
