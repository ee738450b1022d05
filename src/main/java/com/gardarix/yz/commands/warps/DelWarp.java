/*
 * Builds a LocFile for warps.yml under geo with the first argument as its third value, then calls
 * removeSection with the sender and the strings Warps.delwarp and warp.
 */
package com.gardarix.yz.commands.warps;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

/**
 * Deletes a warp created in the warps.yml file.
 */
public class DelWarp extends CommandType {

    public DelWarp() {
        super("delwarp", "youzer.warp.del");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new LocFile("geo", "warps.yml", args[0]).removeSection(sender, "Warps.delwarp", "warp");
    }

    @Override
    public boolean argsCheck(String... args) {
        // The one required argument supplies args[0] for LocFile.
        if (args.length >= 1) return true;
        return false;
    }
}
