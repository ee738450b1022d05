/*
 * Handles /ban under youzer.admin.ban. It needs at least one argument and passes the whole
 * argument list to disconnect in mode "ban".
 */
package com.gardarix.yz.commands.admin;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Ban extends CommandType {
	public Ban() {
		super("ban", "youzer.admin.ban");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).disconnect("ban");
	}

	public boolean argsCheck(String... args) {
		if(args.length>=1) return true;
		return false;
	}
}
