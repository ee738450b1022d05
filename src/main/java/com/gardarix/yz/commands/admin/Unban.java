/*
 * Handles /unban under youzer.admin.ban. argsCheck requires one argument, so execute can read
 * args[0] and passes only that value on.
 */
package com.gardarix.yz.commands.admin;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Unban extends CommandType {
	public Unban() {
		super("unban", "youzer.admin.ban");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender).unban(args[0]);
	}

	public boolean argsCheck(String... args) {
		if(args.length>=1) return true;
		return false;
	}
}
