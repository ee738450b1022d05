/* Stand-in for the Bukkit API's FileConfigurationOptions: the header written on top of the file. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private String header;

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}
}
