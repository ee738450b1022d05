/*
 * The tprequest command passes an extra true flag to CommandType and routes each call to
 * Commands.tpAnswer or Commands.tpRequest by its first argument.
 */
package com.gardarix.yz.commands.tp;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class TpRequest extends CommandType {

    public TpRequest() {
        super("tprequest", "youzer.tp.request", true);
    }

    @Override
    public void execute(CommandSender sender, String... args) {
        // A first argument of accept or deny, in any case, goes to tpAnswer with just that word;
        // anything else reaches tpRequest with all the arguments.
        if (args[0].equalsIgnoreCase("accept") || args[0].equalsIgnoreCase("deny")) {
            new Commands(sender).tpAnswer(args[0]);
        } else {
            new Commands(sender, args).tpRequest();
        }
    }

    @Override
    public boolean argsCheck(String... args) {
        if (args != null && args.length >= 1) return true;
        return false;
    }
}
