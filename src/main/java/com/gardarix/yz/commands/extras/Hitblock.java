/*
 * Handles /hitblock under youzer.extras.hitblock with any number of arguments. It passes
 * ExtrasUser.Extras.HitBlock and the argument list to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Hitblock extends CommandType {
	public Hitblock() {
		super("hitblock", "youzer.extras.hitblock");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.HitBlock);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
