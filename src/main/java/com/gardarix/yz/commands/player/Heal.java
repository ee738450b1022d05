/*
 * The heal command forwards the sender and all arguments to Commands.setHealth, passing the fixed
 * string heal.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

/**
 * Heals the players requested.
 */
public class Heal extends CommandType {

    public Heal() {
        super("heal", "youzer.player.heal");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).setHealth("heal");
    }

    @Override
    public boolean argsCheck(String... args) {
        // No argument count is rejected here, including none.
        return true;
    }
}
