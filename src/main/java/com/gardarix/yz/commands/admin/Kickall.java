/*
 * Handles /kickall under youzer.admin.kick with any number of arguments. execute runs the
 * "kickall" disconnect on each online player, each time with the same arguments.
 */
package com.gardarix.yz.commands.admin;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kickall extends CommandType {
	public Kickall() {
		super("kickall", "youzer.admin.kick");
	}

	public void execute(CommandSender sender, String... args) {
		for(Player p: sender.getServer().getOnlinePlayers()){
			Commands cde = new Commands(sender);
			cde.args = args;
			cde.player = p;
			cde.disconnect("kickall");
		}
	}

	public boolean argsCheck(String... args) {
		return true;
	}
}
