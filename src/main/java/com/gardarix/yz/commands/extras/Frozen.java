/*
 * Handles /frozen under youzer.extras.frozen with any number of arguments. It passes
 * ExtrasUser.Extras.Frozen and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Frozen extends CommandType {
	public Frozen() {
		super("frozen", "youzer.extras.frozen");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Frozen);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
