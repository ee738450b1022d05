/*
 * Passes the first argument to Commands.setColorItem for the sender.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Color extends CommandType{
	
	public Color() {
		super("color", "youzer.items.color", true);
	}
	
	@Override
	public void execute(CommandSender sender, String... args) {
		
		Commands cde = new Commands(sender);
	// args[0] is read here without a length test, so this relies on argsCheck's at-least-one rule
	// being applied first.
	cde.setColorItem(args[0]);
	}
	
	@Override
	public boolean argsCheck(String... args) {
		
		if(args.length >= 1) {
			return true;
		}
		
		return false;
	}
	
}
