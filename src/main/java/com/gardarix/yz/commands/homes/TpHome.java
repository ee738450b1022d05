/*
 * Takes the sender to a saved home. The first argument picks the home, defaulting to "home", and
 * that name goes to tpHome on a Commands built for this sender.
 */
package com.gardarix.yz.commands.homes;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class TpHome extends CommandType{
	
	public TpHome() {
		super("tphome", "youzer.home.tp", true);
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		String home = "home";
		
		if(args.length >= 1) {
			home = args[0];
		}
		
		Commands cde = new Commands(sender);
		cde.tpHome(home);
		
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
