/*
 * Gives armor through Commands.giveArmor. argsCheck requires at least one argument, and the
 * arguments plus the number 1 go to the Commands constructor before the call.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Armor extends CommandType {
	
	public Armor() {
		super("armor", "youzer.items.armor");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		
		Commands cde = new Commands(sender, args, 1);
		cde.giveArmor();
	}

	@Override
	public boolean argsCheck(String... args) {
		
		if(args.length >= 1 ) {
			return true;
		}
		
		return false;
	}

}
