package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Meta extends CommandType {
    
    public Meta() {
        super("meta", "youzer.items.meta", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
	Commands cde = new Commands(sender);
	cde.setItemMeta(args);
    }

    @Override
    public boolean argsCheck(String... args) {

	if ((args.length >= 2)
		&& ((args[0].equalsIgnoreCase("name")) || (args[0]
			.equalsIgnoreCase("lore")))) {
	    return true;
	}

	return false;
    }

}
