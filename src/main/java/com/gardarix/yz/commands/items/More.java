/*
 * Passes every argument, possibly none, to Commands.giveMoreItem for the sender. argsCheck always
 * returns true, so handling missing arguments falls to giveMoreItem.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class More extends CommandType {
    
    public More() {
        super("more", "youzer.items.more", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
	Commands cde = new Commands(sender);
	cde.giveMoreItem(args);
    }

    @Override
    public boolean argsCheck(String... args) {
	return true;
    }

}
