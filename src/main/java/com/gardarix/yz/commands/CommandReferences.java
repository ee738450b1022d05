/*
 * Dispatches commands to CommandType handlers. registerCommand creates a handler, initialises it
 * with the shared plugin, makes this object its command's executor and stores it by command.
 * Bukkit then calls onCommand, which finds the handler, checks arguments and permission, and runs
 * it. The plugin field is static, so the MainFile constructor must run before registering.
 */
package com.gardarix.yz.commands;

import com.gardarix.yz.bukkit.MainFile;
import com.gardarix.yz.bukkit.Display;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandReferences
  implements CommandExecutor
{
  /**
   * Keyed by the Command instance from getPluginCommand, which is what onCommand receives.
   */
  private HashMap<Command, CommandType> commands = new HashMap<Command, CommandType>();
  private static MainFile plugin;

  public CommandReferences(MainFile mf)
  {
    plugin = mf;
  }

  /**
   * Leaves the static plugin as an earlier instance set it.
   */
  public CommandReferences()
  {
  }

  /**
   * Ops pass without the node; a refusal message names the plugin and node.
   */
  public boolean canExecute(CommandSender sender, String perm) {
    if ((sender.hasPermission(perm)) || (sender.isOp()))
      return true;
    // tool permissions are denied silently
    if (!perm.contains("tools")) {
      HashMap<String, String> replace = new HashMap<String, String>();
      replace.put("plugin", plugin.getName());
      replace.put("permission", perm);
      Display.chat(sender, "Error.permissionNotAllowed", replace);
    }
    return false;
  }

  public void registerCommand(Class<?> classname)
  {
    try {
      // Needs an accessible no-argument constructor; on failure the trace is printed and the
      // command stays unregistered.
      CommandType ref = (CommandType)classname.newInstance();
      ref.initCommand(plugin);
      ref.getPluginCommand().setExecutor(this);
      this.commands.put(ref.getPluginCommand(), ref);
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (CommandException e) {
      System.out.println("[" + plugin.getName() + "] " + e.getMessage());
    }
  }

  public boolean onCommand(CommandSender sender, Command cmdsent, String label, String[] args)
  {
    try
    {
      CommandType cmd = null;
      // Arguments are checked before permission, so bad arguments never trigger a permission
      // message.
      if (!this.commands.containsKey(cmdsent)) {
        return false;
      }
      cmd = this.commands.get(cmdsent);
      if (!cmd.argsCheck(args)) {
        return false;
      }
      if (!canExecute(sender, cmd.getPermNode())) {
        return false;
      }
      cmd.execute(sender, args);
      return true;
    }
    catch (Throwable t) {
      HashMap<String, String> replace = new HashMap<String, String>();
      replace.put("plugin", plugin.getName());
      replace.put("command", cmdsent.getName());
      String error = Display.Ichat("Error.commandProblem", replace);
      System.out.println(error);
      sender.sendMessage(error);
      t.printStackTrace();
    }return false;
  }
}
