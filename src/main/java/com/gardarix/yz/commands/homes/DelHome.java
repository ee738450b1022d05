/*
 * Deletes one of the sender's homes. The first argument names it, or "home" is used when none is
 * given. A LocFile built from "homes" and the sender's name plus ".yml" then runs removeSection.
 */
package com.gardarix.yz.commands.homes;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

public class DelHome extends CommandType {
	
	public DelHome() {
		super("delhome", "youzer.home.del", true);
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		// argsCheck always passes, so calls with no arguments land on this default.
		String home = "home";
		if(args.length >= 1) {
			home = args[0];
		}
		
		LocFile file = new LocFile("homes", sender.getName() + ".yml", home);
        file.removeSection(sender, "Homes.delhome", "home");
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
