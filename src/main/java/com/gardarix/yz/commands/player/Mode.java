/*
 * The mode command builds a Commands helper from the sender, all arguments and the number 1, then
 * calls setMode on it.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Sets the gamemode of the players requested.
 */
public class Mode extends CommandType {

    public Mode() {
        super("mode", "youzer.player.mode");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args, 1).setMode();
    }

    @Override
    public boolean argsCheck(String... args) {
        // This always returns true, so an empty argument list also reaches setMode.
        return true;
    }
}
