/*
 * Calls Commands.setPosition to write spawn.yml under geo, keyed by the name of the world the
 * sender's player is in or by default.
 */
package com.gardarix.yz.commands.spawn;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Sets a Spawn point in the map.
 */
public class SetSpawn extends CommandType {

    public SetSpawn() {
        super("setspawn", "youzer.spawn.set", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        Commands cde = new Commands(sender);
        String path = cde.player.getWorld()
                .getName();
        // A first argument equal to default, ignoring case, replaces the world name with the key
        // default, and any other argument is ignored.
        if (args.length >= 1 && args[0].equalsIgnoreCase("default")) path = "default";
        cde.setPosition("geo", "spawn.yml", path);
    }

    @Override
    public boolean argsCheck(String... args) {
        return true;
    }
}
