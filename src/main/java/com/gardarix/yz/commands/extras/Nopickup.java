/*
 * Handles /nopickup under youzer.extras.nopickup with any number of arguments. It passes
 * ExtrasUser.Extras.NoPickup and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Nopickup extends CommandType {
	public Nopickup() {
		super("nopickup", "youzer.extras.nopickup");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.NoPickup);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
