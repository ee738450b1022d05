/*
 * The settime command hands its first argument, unchecked, to Commands.setTime, the same method
 * that Day and Night call with fixed strings.
 */
package com.gardarix.yz.commands.time;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Sets the time of the world.
 */
public class SetTime extends CommandType {

    public SetTime() {
        super("settime", "youzer.time.set");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).setTime(args[0]);
    }

    @Override
    public boolean argsCheck(String... args) {
        // At least one argument is required because execute reads args[0].
        if (args.length >= 1) return true;
        return false;
    }
}
