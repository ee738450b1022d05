/*
 * Gives an item through Commands.giveItem, building Commands from the sender, the arguments and
 * the number 2. argsCheck needs only one argument, so a single-argument call is accepted.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Item extends CommandType{

	public Item() {
		super("item", "youzer.items.give");
	}
	
	@Override
	public void execute(CommandSender sender, String ... args) {
		Commands cde = new Commands(sender, args, 2);
		cde.giveItem();
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1) {
			return true;
		}
		return false;
	}

}
