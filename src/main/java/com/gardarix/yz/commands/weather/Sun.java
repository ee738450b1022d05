/*
 * Command type built with the strings "sun" and "youzer.weather.sun"; execute hands the sender and
 * all arguments to Commands.setWeather with mode "sun", and argsCheck accepts anything.
 */
package com.gardarix.yz.commands.weather;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Sun extends CommandType {
	
	public Sun() {
		super("sun", "youzer.weather.sun");
	}
	
	@Override
	public void execute(final CommandSender sender, final String... args) {
		new Commands(sender).setWeather("sun", args);
	}
	@Override
	public boolean argsCheck(final String... args) {
		return true;
	}
	
}
