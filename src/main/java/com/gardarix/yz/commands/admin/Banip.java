/*
 * Handles /banip, which shares the youzer.admin.ban node with ban and unban. It needs at least one
 * argument before disconnect runs in mode "banip".
 */
package com.gardarix.yz.commands.admin;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Banip extends CommandType {
	public Banip() {
		super("banip", "youzer.admin.ban");
	}

	public void execute(CommandSender sender, String... args) {
		new Commands(sender, args).disconnect("banip");
	}

	public boolean argsCheck(String... args) {
		if(args.length>=1) return true;
		return false;
	}
}
