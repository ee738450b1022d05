/*
 * Handles /spymsg under the node youzer.extras.spy, not youzer.extras.spymsg. It accepts any
 * arguments and passes ExtrasUser.Extras.SpyMsg to the shared extras handler.
 */
package com.gardarix.yz.commands.extras;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SpyMsg extends CommandType {
	public SpyMsg() {
		super("spymsg", "youzer.extras.spy");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).extras(ExtrasUser.Extras.SpyMsg);
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
