/*
 * Handles /invisible under youzer.extras.invisible with any number of arguments. It passes
 * ExtrasUser.Extras.Invisible and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Invisible extends CommandType {
	public Invisible() {
		super("invisible", "youzer.extras.invisible");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Invisible);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
