/*
 * The private command forwards the sender and all arguments to Commands.privateMessage.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class PrivateMsg extends CommandType {

    public PrivateMsg() {
        super("private", "youzer.player.private");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).privateMessage();
    }

    @Override
    public boolean argsCheck(String... args) {
        // Two or more arguments are required, so a single word fails while any longer list passes.
        if (args.length >= 2) return true;
        return false;
    }
}
