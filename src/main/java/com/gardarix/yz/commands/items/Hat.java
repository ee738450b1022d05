/*
 * Calls Commands.setHat on a Commands built from the sender, the arguments and the number 1.
 * argsCheck demands at least one argument.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Hat extends CommandType {
	
	public Hat() {
		super("hat", "youzer.items.hat");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		Commands cde = new Commands(sender, args, 1);
		cde.setHat();
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1) 
			return true;
		return false;
	}

}
