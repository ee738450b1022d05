/*
 * Handles /mute under youzer.extras.mute. Unlike the other extras it requires at least one
 * argument, then passes ExtrasUser.Extras.Mute to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Mute extends CommandType {
	public Mute() {
		super("mute", "youzer.extras.mute");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.Mute);
	}

	public boolean argsCheck(String... args) {
		if(args.length>=1) return true;
		return false;
	}
}
