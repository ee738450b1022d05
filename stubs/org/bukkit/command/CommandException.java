/* Stand-in for the Bukkit API's CommandException. */
package org.bukkit.command;

public class CommandException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CommandException() {
		super();
	}

	public CommandException(String message) {
		super(message);
	}

	public CommandException(String message, Throwable cause) {
		super(message, cause);
	}
}
