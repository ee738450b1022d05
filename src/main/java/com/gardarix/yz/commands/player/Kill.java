/*
 * The kill command calls the same Commands.setHealth as Heal, but with the string kill, and passes
 * along the sender and all arguments.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Just kills the players requested.
 */
public class Kill extends CommandType {

    public Kill() {
        super("kill", "youzer.player.kill");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).setHealth("kill");
    }

    @Override
    public boolean argsCheck(String... args) {
        // Any argument count is accepted.
        return true;
    }
}
