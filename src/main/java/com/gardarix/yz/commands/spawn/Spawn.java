/*
 * The spawn command chooses between Commands.tpDefaultSpawn and Commands.tpSpawn by its first
 * argument.
 */
package com.gardarix.yz.commands.spawn;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Just Teleports you to the spawn created with the command SetSpawn.
 */
public class Spawn extends CommandType {

    public Spawn() {
        super("spawn", "youzer.spawn.tp");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        // A first argument of default, in any case, goes to tpDefaultSpawn with the number 1;
        // otherwise, including when there are no arguments, tpSpawn gets the arguments unchanged.
        if (args.length >= 1 && args[0].equalsIgnoreCase("default")) {
            new Commands(sender, args, 1).tpDefaultSpawn();
        } else {
            new Commands(sender, args).tpSpawn();
        }
    }

    @Override
    public boolean argsCheck(String... args) {
        return true;
    }
}
