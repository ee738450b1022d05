/*
 * Handles /fly under youzer.extras.fly with any number of arguments. It passes
 * ExtrasUser.Extras.Fly and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Fly extends CommandType {
	public Fly() {
		super("fly", "youzer.extras.fly");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Fly);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
