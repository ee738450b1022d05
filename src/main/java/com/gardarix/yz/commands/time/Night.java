/*
 * The night command ignores its arguments and calls Commands.setTime with the fixed string night.
 */
package com.gardarix.yz.commands.time;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class Night extends CommandType {

    public Night() {
        super("night", "youzer.time.night");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).setTime("night");
    }

    @Override
    public boolean argsCheck(String... args) {
        // This is always true, since no argument is read.
        return true;
    }
}
