/*
 * Hands out a kit through Commands.getKit. The first argument is the kit name, or "default" when
 * none is given, and the arguments plus 1 go to the Commands constructor.
 */
package com.gardarix.yz.commands.kits;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class GiveKit extends CommandType {
	
	public GiveKit() {
		super("givekit", "youzer.kits.give");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		String kit = "default";
		if(args.length >= 1) {
			kit = args[0];
		}
		Commands cde = new Commands(sender, args, 1);
		cde.getKit(kit);
		
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
