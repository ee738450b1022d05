/*
 * The tpback command forwards the sender and all arguments to Commands.tpBack.
 */
package com.gardarix.yz.commands.tp;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class TpBack extends CommandType {

    public TpBack() {
        super("tpback", "youzer.tp.back");
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        new Commands(sender, args).tpBack();
    }

    @Override
    public boolean argsCheck(String... args) {
        // Any argument count is accepted, including none, and Commands receives the arguments as
        // given.
        return true;
    }
}
