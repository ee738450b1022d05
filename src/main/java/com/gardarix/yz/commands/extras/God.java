/*
 * Handles /god under youzer.extras.god with any number of arguments. It passes
 * ExtrasUser.Extras.God and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class God extends CommandType {
	public God() {
		super("god", "youzer.extras.god");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.God);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
