/*
 * Lists kits by building a LocFile over kits.yml with the "Kits.kitlist" key and calling
 * getSections for the sender. Arguments are ignored.
 */
package com.gardarix.yz.commands.kits;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

public class KitList extends CommandType {
	
	public KitList() {
		super("kitlist", "youzer.kits.list");
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		new LocFile("kits.yml", "Kits.kitlist").getSections(sender);		
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
