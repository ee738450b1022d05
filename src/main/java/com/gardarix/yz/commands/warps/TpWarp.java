/*
 * The tpwarp command builds a Commands helper from the sender, all arguments and the number 1,
 * then calls tpWarp with the first argument.
 */
package com.gardarix.yz.commands.warps;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Teleports you straight to a Warp created.
 */
public class TpWarp extends CommandType {

    public TpWarp() {
        super("tpwarp", "youzer.warp.tp");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args, 1).tpWarp(args[0]);
    }

    @Override
    public boolean argsCheck(String... args) {
        // At least one argument is required so that args[0] is present.
        if (args.length >= 1) return true;
        return false;
    }
}
