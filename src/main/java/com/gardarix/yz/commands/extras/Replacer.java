/*
 * Handles /replacer under youzer.extras.replacer with any number of arguments. It passes
 * ExtrasUser.Extras.Replacer and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Replacer extends CommandType {
	public Replacer() {
		super("replacer", "youzer.extras.replacer");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Replacer);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
