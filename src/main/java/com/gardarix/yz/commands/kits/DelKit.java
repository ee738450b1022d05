/*
 * Deletes the kit named by the first argument from kits.yml through LocFile.removeSection.
 * argsCheck requires that argument because execute reads args[0] directly.
 */
package com.gardarix.yz.commands.kits;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

public class DelKit extends CommandType {
	
	public DelKit() {
		super("delkit", "youzer.kits.del");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		
		LocFile file = new LocFile("kits.yml", args[0]);
        file.removeSection(sender, "Kits.delkit", "kit");
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1) {
			return true;
		}
		return false;
	}

}
