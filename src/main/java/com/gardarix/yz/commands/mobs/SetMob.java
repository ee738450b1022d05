/*
 * Sends only the first argument to Commands.setmob, and any further arguments are dropped. Reading
 * args[0] relies on argsCheck requiring at least one argument.
 */
package com.gardarix.yz.commands.mobs;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SetMob extends CommandType{
	
	public SetMob() {
		super("setmob", "youzer.mobs.set", true);
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		Commands cde = new Commands(sender);
		cde.setmob(args[0]);
		
		
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1) {
			return true;
			}
		return false;
	}

}
