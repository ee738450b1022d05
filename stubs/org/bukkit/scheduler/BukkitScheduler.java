/* Stand-in for the Bukkit scheduler: asynchronous tasks run on daemon threads until the plug-in's tasks are cancelled. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Thread> tasks = new ArrayList<Thread>();

	public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		Thread t = new Thread(task, plugin.getName() + " task");
		t.setDaemon(true);
		tasks.add(t);
		t.start();
	}

	public synchronized void cancelTasks(JavaPlugin plugin) {
		for (Thread t : tasks)
			t.interrupt();
		tasks.clear();
	}
}
