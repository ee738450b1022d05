package com.gardarix.yz.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	public FileConfiguration fconfig = null;
	public File file = null;
	public String filename;
	public String folder;
	public static MainFile plugin;

	public FileManager() {
	};

	public FileManager(MainFile mf) {
		plugin = mf;
		this.folder = plugin.getDataFolder().getPath();
		this.filename = "config.yml";
	}

	/**
	 * Uses a YAML file inside a sub folder of the plugin data folder.
	 * 
	 * @param folder
	 *            - The sub folder the file is located in, or null for the
	 *            data folder itself.
	 * @param filename
	 *            - The name of the yaml file.
	 */
	public FileManager(String folder, String filename) {
		this.folder = plugin.getDataFolder().getPath();
		if (folder != null) {
			this.folder += File.separator + folder;
		}
		this.filename = filename;
	}

	/**
	 * Uses a YAML file located in the plugin data folder.
	 * 
	 * @param filename
	 *            - The name of the yaml file.
	 */
	public FileManager(String filename) {
		this.folder = plugin.getDataFolder().getPath();
		this.filename = filename;
	}

	/**
	 * @return - The FileConfiguration (.yml)
	 */
	public FileConfiguration getFile() {
		File basedir = new File(folder);
		if (!basedir.exists()) {
			basedir.mkdir();
		}
		if (this.fconfig == null) {
			reloadFile();
		}
		return this.fconfig;
	}

	/**
	 * Returns the plugin name.
	 */
	public String getPluginName() {
		return plugin.getName();
	}

	/**
	 * Returns the plugin instance.
	 */
	public MainFile getPlugin() {
		return plugin;
	}

	/**
	 * Reloads the YAML/Config file for any changes.
	 */
	public void reloadFile() {
		if (this.file == null) {
			this.file = new File(folder, filename);
		}
		this.fconfig = YamlConfiguration.loadConfiguration(this.file);
	}

	/**
	 * Saves the yaml file.
	 */
	public void saveFile() {
		if (this.fconfig != null && this.file != null) {
			try {
				getFile().save(this.file);
			} catch (IOException ex) {
				plugin.getLogger().log(Level.SEVERE,
						"Error: " + this.file + " creation failed.", ex);
			}
		}
	}

	/**
	 * Adds info to the config file if not already present.
	 * 
	 * @param path
	 *            - The section and entry (section.entry)
	 * @param value
	 *            - String, Boolean, Integer or Double (Basic Stuff)
	 */
	public void add(String path, Object value) {
		Object property = getFile().get(path);
		if (property == null) {
			getFile().set(path, value);
		}
	}

	/**
	 * Set some information in the yaml file. This will remove the old setting
	 * if present.
	 * 
	 * @param path
	 *            - The section and entry (section.entry)
	 * @param value
	 *            - The stuff you wish to set.
	 */
	public void set(String path, Object value) {
		getFile().set(path, value);
		saveFile();
	}

	/**
	 * Removes the info in the Config.
	 * 
	 * @param path
	 *            - The section and entry (section.entry)
	 */
	public void remove(String path) {
		set(path, null);
	}

	/**
	 * Returns all of the keys in the yaml file, including nested ones.
	 */
	public String getAllKeys() {
		return getFile().getKeys(true).toString();
	}

	/**
	 *  Load and create the configuration
	 */
	public void loadConfig() {
		getFile().options().header("CONFIG FILE");
		if (Locale.getDefault().getLanguage().equals("fr")) {
			add("msgfolder", "fr");
		} else {
			add("msgfolder", "en");
		}
		add("prevent.alert", true);
		for (World w : plugin.getServer().getWorlds()) {
			add("prevent.noExplosion." + w.getName(), true);
			add("prevent.noFire." + w.getName(), true);
			add("prevent.TNTperm." + w.getName(), true);
			add("misc.restoreItems." + w.getName(), true);
		}
		add("misc.resetExtras", false);
		add("misc.cartDispenser", true);
		add("misc.glide", true);
		add("misc.tools.strike.enabled", true);
		add("misc.tools.strike.item", 294);
		add("misc.tools.fireball.enabled", true);
		add("misc.tools.fireball.item", 292);
		add("misc.tools.explosion.enabled", true);
		add("misc.tools.explosion.item", 291);
		saveFile();
		Display d = new Display(plugin.getConfig().getString("msgfolder"), "msg.yml");
		d.loadMsg();
	}
}
