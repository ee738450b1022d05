/*
 * The tphere command passes an extra true flag to CommandType and hands only its first argument to
 * Commands.teleportHere, so further arguments are dropped.
 */
package com.gardarix.yz.commands.tp;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Teleport a player to you.
 */
public class TpHere extends CommandType {

    public TpHere() {
        super("tphere", "youzer.tp.here", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).teleportHere(args[0]);
    }

    @Override
    public boolean argsCheck(String... args) {
        // At least one argument is required, the one that execute reads as args[0].
        if (args.length >= 1) return true;
        return false;
    }
}
