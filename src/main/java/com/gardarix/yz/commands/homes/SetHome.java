/*
 * Saves a home for the sender under the first argument, or under "home" when none is given. It
 * passes "homes", the sender's name plus ".yml" and that home name to Commands.setPosition.
 */
package com.gardarix.yz.commands.homes;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SetHome extends CommandType {
	
	public SetHome() {
		super("sethome", "youzer.home.set", true);
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		String home = "home";
		
		if(args.length >= 1) {
			home = args[0];
		}
		
		Commands cde = new Commands(sender);
        cde.setPosition("homes", sender.getName() + ".yml", home);
        
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
