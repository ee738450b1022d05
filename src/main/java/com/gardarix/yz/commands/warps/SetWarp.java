/*
 * The setwarp command passes an extra true flag to CommandType and calls Commands.setPosition on
 * warps.yml under geo, keyed by the first argument; SetSpawn uses the same method for spawn.yml.
 */
package com.gardarix.yz.commands.warps;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Sets a Warp point and save it to the warps.yml file.
 */
public class SetWarp extends CommandType {

    public SetWarp() {
        super("setwarp", "youzer.warp.set", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender).setPosition("geo", "warps.yml", args[0]);
    }

    @Override
    public boolean argsCheck(String... args) {
        // One argument is needed for the key.
        if (args.length >= 1) return true;
        return false;
    }
}
