/*
 * Repairs through Commands.repairItem on a Commands built from the sender alone. Arguments are
 * ignored, and argsCheck accepts any input at all.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Repair extends CommandType{

    public Repair() {
	super("repair", "youzer.items.repair", true);
    }
    
    @Override
    public void execute(CommandSender sender, String... args) {
	Commands cde = new Commands(sender);
	cde.repairItem();
    }

    @Override
    public boolean argsCheck(String... args) {
	return true;
    }
    
}
