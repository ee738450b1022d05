/*
 * Routes Bukkit commands to CommandType handlers. registerCommand builds a handler from its class,
 * binds it to the plugin's declared command and stores it by that command. onCommand looks the
 * handler up and runs it after checking arguments, permission and sender type. The plugin
 * reference is static and shared by all instances, so the MainFile constructor must run before
 * registerCommand.
 */
package com.gardarix.yz.commands;

import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.bukkit.MainFile;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandExecution implements CommandExecutor {
	
	/**
	 * Keyed by the PluginCommand object itself, which Bukkit hands back as cmdsent in onCommand.
	 */
	private HashMap<Command,CommandType> commands = new HashMap<Command,CommandType>();
	
	private static MainFile plugin;
	
	public CommandExecution(MainFile mf) {
		plugin = mf;
	}

	public CommandExecution() {}

	/**
	 * Operators pass for any node. On denial the sender gets the permission error, except for
	 * nodes containing "tools" or "cansee", which fail without a message.
	 */
	public boolean canExecute(CommandSender sender, String perm) {
		
		if(sender.hasPermission(perm) || sender.isOp()) return true;
		
		if(!(perm.contains("tools") || perm.contains("cansee"))){
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("plugin", plugin.getName());
			replace.put("permission", perm);
			
			Display.chat(sender, "Error.permissionNotAllowed", replace);
		}
		
		
		
		
		return false;
	}
	
	public void registerCommand(Class<?> classname) {
		try {
			// The class needs an accessible no-argument constructor, and the cast fails if it is
			// not a CommandType.
			CommandType ref = (CommandType) classname.newInstance();
			ref.initCommand(plugin);
			ref.getPluginCommand().setExecutor(this);
			commands.put(ref.getPluginCommand(), ref);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (CommandException e) {
			System.out.println("["+plugin.getName()+"] "+e.getMessage());
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmdsent, String label, String[] args) {
		try {
			CommandType cmd = null;
			
			// Returning false for an unknown command, a failed argsCheck or a denied permission
			// makes Bukkit show the command's usage text.
			if(commands.containsKey(cmdsent)){
				if((cmd = commands.get(cmdsent)).argsCheck(args)){
					if(canExecute(sender, cmd.getPermNode())){
						if(!(cmd.isHumanCommand() && !(sender instanceof Player))){
							cmd.execute(sender, args);
						} else {
							Display.chat(sender, "Error.humanCommand", "plugin", plugin.getName());
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Throwable t) {
			HashMap<String, String> replace = new HashMap<String, String>();
			
			replace.put("plugin", plugin.getName());
			replace.put("command", cmdsent.getName());
			
			String error = Display.Ichat("Error.commandProblem", replace);
			
			System.out.println(error);
			sender.sendMessage(error);
			t.printStackTrace();
			return false;
		}
		return true;
	}

}
