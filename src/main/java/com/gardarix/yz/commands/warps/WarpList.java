/*
 * Ignoring all arguments, the warplist command builds a LocFile for warps.yml under geo with the
 * fixed value Warps.warplist, then calls getSections with the sender.
 */
package com.gardarix.yz.commands.warps;

import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.commands.CommandType;

import org.bukkit.command.CommandSender;

/**
 * Just to see all warps.
 */
public class WarpList extends CommandType {

    public WarpList() {
        super("warplist", "youzer.warp.list");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new LocFile("geo", "warps.yml", "Warps.warplist").getSections(sender);
    }

    @Override
    public boolean argsCheck(String... args) {
        // This is always true because no argument is read.
        return true;
    }
}
