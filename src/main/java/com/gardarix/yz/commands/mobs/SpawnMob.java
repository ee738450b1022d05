/*
 * Forwards every argument to Commands.spawnmob for the sender. argsCheck rejects an empty list, so
 * spawnmob receives at least one argument once the check has passed.
 */
package com.gardarix.yz.commands.mobs;

import com.gardarix.yz.commands.CommandType;
import com.gardarix.yz.commands.Commands;

import org.bukkit.command.CommandSender;

public class SpawnMob extends CommandType{
	
	public SpawnMob() {
		super("spawnmob", "youzer.mobs.spawn", true);
	}
	

	@Override
	public void execute(CommandSender sender, String... args) {
		
		Commands cde = new Commands(sender);
		cde.spawnmob(args);
	}

	@Override
	public boolean argsCheck(String... args) {
		if(args.length >= 1) {
			return true;
		}
		return false;
	}


}
