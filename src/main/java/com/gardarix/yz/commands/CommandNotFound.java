/*
 * A CommandException thrown when the plugin declares no command of the requested name;
 * registerCommand catches it and logs its message.
 */
package com.gardarix.yz.commands;

import org.bukkit.command.CommandException;

public class CommandNotFound extends CommandException {
	private static final long serialVersionUID = -4046041057205651331L;

	public CommandNotFound() {
		super();
	}

	public CommandNotFound(String info) {
		super(info);
	}

	public CommandNotFound(String info, Throwable cause) {
		super(info, cause);
	}
}
