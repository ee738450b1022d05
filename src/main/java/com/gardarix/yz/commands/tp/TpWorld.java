/*
 * The tpworld command builds a Commands helper from the sender, all arguments and the number 1,
 * then calls teleportWorld.
 */
package com.gardarix.yz.commands.tp;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Teleports a player to an world map.
 */
public class TpWorld extends CommandType {

    public TpWorld() {
        super("tpworld", "youzer.tp.world");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args, 1).teleportWorld();
    }

    @Override
    public boolean argsCheck(String... args) {
        // Zero arguments are rejected; one or more pass.
        if (args.length >= 1) return true;
        return false;
    }
}
