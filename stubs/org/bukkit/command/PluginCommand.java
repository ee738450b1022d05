/* Stand-in for a command a plug-in declares in plugin.yml: it runs its executor, and shows its usage when that returns false. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor != null && executor.onCommand(sender, this, label, args);
		if (!done && !usage.isEmpty())
			for (String line : usage.replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		return done;
	}
}
