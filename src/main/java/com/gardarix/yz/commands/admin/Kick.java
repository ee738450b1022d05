/*
 * Handles /kick under youzer.admin.kick. It needs at least one argument and passes the whole
 * argument list to disconnect in mode "kick".
 */
package com.gardarix.yz.commands.admin;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Kick extends CommandType {
	public Kick() {
		super("kick", "youzer.admin.kick");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).disconnect("kick");
	}

	public boolean argsCheck(String... args) {
		if(args.length>=1) return true;
		return false;
	}
}
