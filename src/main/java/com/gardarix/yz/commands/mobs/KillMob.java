/*
 * Forwards all arguments, including none, to Commands.killmob for the sender. argsCheck always
 * passes, leaving argument handling to killmob.
 */
package com.gardarix.yz.commands.mobs;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class KillMob extends CommandType {
	
	public KillMob() {
		super("killmob", "youzer.mobs.kill");		
	}

	@Override
	public void execute(CommandSender sender, String... args) {
		Commands cde = new Commands(sender);
		cde.killmob(args);
		
	}

	@Override
	public boolean argsCheck(String... args) {
		return true;
		}

	}
