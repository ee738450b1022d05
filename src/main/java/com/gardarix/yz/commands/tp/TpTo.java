/*
 * The tpto command calls Commands.teleportTo with the inherited perm value plus all of its
 * arguments.
 */
package com.gardarix.yz.commands.tp;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Teleports a player to any player online.
 */
public class TpTo extends CommandType {

    public TpTo() {
        super("tpto", "youzer.tp.to");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).teleportTo(perm, args);
    }

    @Override
    public boolean argsCheck(String... args) {
        // At least one argument is required, and because execute passes the whole array, extra
        // arguments reach teleportTo too.
        if (args.length >= 1) return true;
        return false;
    }
}
