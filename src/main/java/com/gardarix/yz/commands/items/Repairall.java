/*
 * Calls Commands.repairAllItems on a Commands built from the sender and the arguments. It shares
 * the "youzer.items.repair" permission string with Repair, and argsCheck accepts any argument
 * count.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Repairall extends CommandType {

    public Repairall() {
	super("repairall", "youzer.items.repair");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
	Commands cde = new Commands(sender, args);
	cde.repairAllItems();
    }

    @Override
    public boolean argsCheck(String... args) {
	return true;
    }

}
