/*
 * Handles the "float" command, whose name differs from this class's name, under
 * youzer.extras.float. It passes ExtrasUser.Extras.Float to the shared extras handler with any
 * arguments.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class CreativeFly extends CommandType {
	public CreativeFly() {
		super("float", "youzer.extras.float");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Float);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
