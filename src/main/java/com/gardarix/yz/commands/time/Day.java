/*
 * The day command ignores its arguments and calls Commands.setTime with the fixed string day.
 */
package com.gardarix.yz.commands.time;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Day extends CommandType {

    public Day() {
        super("day", "youzer.time.day");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).setTime("day");
    }

    @Override
    public boolean argsCheck(String... args) {
        // This is always true, since no argument is read.
        return true;
    }
}
