/*
 * The geoposition command forwards the sender and all arguments to Commands.getLocation and does
 * no checking of its own.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Returns to the player your position.
 */
public class Geoposition extends CommandType {

    public Geoposition() {
        super("geoposition", "youzer.player.geoposition");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).getLocation();
    }

    @Override
    public boolean argsCheck(String... args) {
        // Any argument count is accepted, including zero, and Commands receives the arguments
        // unchanged.
        return true;
    }
}
