/*
 * The spawntree command passes an extra true flag to CommandType and hands only its first argument
 * to Commands.spawnTree, so any other arguments are dropped.
 */
package com.gardarix.yz.commands.spawn;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SpawnTree extends CommandType {

    public SpawnTree() {
        super("spawntree", "youzer.spawn.tree", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).spawnTree(args[0]);
    }

    @Override
    public boolean argsCheck(String... args) {
        // This requires the one argument that execute reads as args[0].
        if (args.length >= 1) return true;
        return false;
    }
}
