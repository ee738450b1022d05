/*
 * Base for each command: a subclass passes a command name and permission node and supplies
 * argsCheck and execute. onCommand calls argsCheck, then checks permission, then calls execute.
 */
package com.gardarix.yz.commands;

import com.gardarix.yz.bukkit.Display;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandType {
	protected String perm,cmd;
	/**
	 * When true, only a Player may run the command. The two-argument constructor leaves it false.
	 */
	protected boolean humanCommand=false;
	protected PluginCommand plgcommand;
	
	public CommandType(String cmd, String perm) {
		this.cmd = cmd;
		this.perm= perm;
	}
	
	public CommandType(String cmd, String perm, boolean humanCommand) {
		this.cmd = cmd;
		this.perm= perm;
		this.humanCommand = humanCommand;
	}

	public abstract void execute(CommandSender sender, String... args);
	public abstract boolean argsCheck(String... args);
	
	public String getCmdName() {
		return cmd;
	}

	public String getPermNode() {
		return perm;
	}
	
	public boolean isHumanCommand() {
		return humanCommand;
	}
		
	/**
	 * Must run before getPluginCommand, which returns null until then. The error text is built
	 * from the Error.commandNotFound template.
	 */
	public void initCommand(JavaPlugin plugin) throws CommandNotFound {
		if((plgcommand = plugin.getCommand(cmd)) == null) {
			HashMap<String, String> replace = new HashMap<String, String>();
			
			replace.put("plugin", plugin.getName());
			replace.put("command", cmd);
			
			throw new CommandNotFound(Display.Ichat("Error.commandNotFound", replace));
		}
	}
	
	public PluginCommand getPluginCommand() {
		return plgcommand;
	}

}
