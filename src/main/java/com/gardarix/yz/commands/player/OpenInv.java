/*
 * The openinv command passes an extra true flag to CommandType and forwards the sender and
 * arguments to Commands.openInventory, while argsCheck asks for at least one argument.
 */
package com.gardarix.yz.commands.player;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class OpenInv extends CommandType {

    public OpenInv() {
        super("openinv", "youzer.player.openinv", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).openInventory();
    }

    @Override
    public boolean argsCheck(String... args) {
        // Zero arguments fail; one or more pass, and extra arguments are kept.
        if (args.length >= 1) return true;
        return false;
    }
}
