/*
 * Command type built with the strings "rain" and "youzer.weather.rain"; execute hands the sender
 * and all arguments to Commands.setWeather with mode "rain", and argsCheck accepts anything.
 */
package com.gardarix.yz.commands.weather;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Rain extends CommandType {

	public Rain() {
		super("rain", "youzer.weather.rain");
	}

	@Override
	public void execute(final CommandSender sender, final String... args) {
		new Commands(sender).setWeather("rain", args);
	}
	@Override
	public boolean argsCheck(final String... args) {
		return true;
	}

}
