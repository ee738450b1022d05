/*
 * Sends book changes to Commands.setBook along with the raw arguments. argsCheck accepts only
 * "edit", "author" or "title" as the first argument, ignoring case.
 */
package com.gardarix.yz.commands.items;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Book extends CommandType {

    public Book() {
	super("book", "youzer.items.book", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
	Commands cde = new Commands(sender);
	cde.setBook(args);
    }

    @Override
    public boolean argsCheck(String... args) {

	// The length test comes first, so args[0] is never read from an empty array; "TITLE x" passes,
	// while no arguments fails.
	if ((args.length >= 1)
		&& ((args[0].equalsIgnoreCase("edit"))
			|| (args[0].equalsIgnoreCase("author")) || (args[0]
			.equalsIgnoreCase("title")))) {
	    return true;
	}

	return false;
    }

}
