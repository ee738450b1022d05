/*
 * Clears inventory through Commands.clearInventory, with Commands built from the sender, the
 * arguments and the number 1. argsCheck checks the first argument against validArgs.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Trash extends CommandType {
	 
	
	public Trash() {
		super("trash", "youzer.items.trash");
	}
	
	/**
	 * The accepted first arguments, filled once in the static block. Entries are lower case
	 * because argsCheck lowercases the input, so "Bar" matches "bar".
	 */
	public static final Set<String> validArgs;
    static {
        validArgs = new HashSet<String>();
        validArgs.add("all");
        validArgs.add("bar");
    	validArgs.add("main");
    	validArgs.add("armor");
    	validArgs.add("hand");
    }

	@Override
	public void execute(CommandSender sender, String... args) {
		Commands cde = new Commands(sender, args, 1);
		cde.clearInventory();
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1 && validArgs.contains(args[0].toLowerCase())) {
			return true;
		}
		return false;
	}

	
}
