/*
 * Command type built with the strings "storm" and "youzer.weather.storm"; execute hands the sender
 * and all arguments to Commands.setWeather with mode "storm", and argsCheck accepts anything.
 */
package com.gardarix.yz.commands.weather;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Storm extends CommandType {

	public Storm() {
		super("storm", "youzer.weather.storm");
	}

	@Override
	public void execute(final CommandSender sender, final String... args) {
		new Commands(sender).setWeather("storm", args);
	}
	@Override
	public boolean argsCheck(final String... args) {
		return true;
	}

}
