/*
 * Passes all arguments to Commands.setKit for the sender. argsCheck demands at least two, so a
 * one-argument call such as "setkit pvp" is rejected.
 */
package com.gardarix.yz.commands.kits;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SetKit extends CommandType{
	
	public SetKit() {
		super("setkit", "youzer.kits.set");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		Commands cde = new Commands(sender);
		cde.setKit(args);
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 2) {
			return true;
		}
		return false;
	}

}
