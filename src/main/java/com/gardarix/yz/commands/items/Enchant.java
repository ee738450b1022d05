/*
 * Forwards all arguments to Commands.enchantItem for the sender. argsCheck rejects an empty
 * argument list, so enchantItem sees at least one argument once the check has passed.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Enchant extends CommandType{

	public Enchant() {
		super("enchant", "youzer.items.enchant");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		
		Commands cde = new Commands(sender);
		cde.enchantItem(args);
	}

	@Override
	public boolean argsCheck(String... args) {
		
		if(args.length >= 1) {
			return true;
		}	
		return false;
	}

}
