/*
 * Lists the sender's homes. It builds a LocFile from "homes", the sender's name plus ".yml" and
 * the "Homes.homelist" key, then calls getSections; arguments are ignored.
 */
package com.gardarix.yz.commands.homes;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

public class HomeList extends CommandType{

    public HomeList() {
	super("homelist", "youzer.home.list", true);
    }    

    @Override
    public void execute(CommandSender sender, String... args) {
		
		new LocFile("homes", sender.getName() + ".yml", "Homes.homelist").getSections(sender);
	
    }

	@Override
	public boolean argsCheck(String... args) {
		return true;
	}

}
