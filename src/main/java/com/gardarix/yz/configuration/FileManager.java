/*
 * Wraps Bukkit YAML files under the plugin data folder: chooseFile picks one file, getFile loads
 * and caches it, and saveFile writes it back. All of this state is static, including the plugin
 * reference, so every FileManager and subclass instance shares one current file. A chooseFile call
 * anywhere redirects later getFile and saveFile calls everywhere. Methods that use the plugin rely
 * on the MainFile constructor having set it first.
 */
package com.gardarix.yz.configuration;

import com.gardarix.yz.bukkit.MainFile;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	private static FileConfiguration customconfig = null;
	private static File customfile = null;
	private static MainFile plugin;
	private static String folder = null, filename = null;

	public FileManager(MainFile mainFile) {
		plugin = mainFile;
	}

	public FileManager() {

	}
	
	public String getPluginName() {
		return plugin.getName();
	}

	/**
	 * Fills in only missing defaults, so values already in config.yml are kept. The message folder
	 * defaults to "fr" under a French JVM locale and to "en" otherwise, and per-world keys are
	 * added for every loaded world.
	 */
	public void loadConfig() {
		FileConfiguration file = plugin.getConfig();
		if (file == null)
			plugin.saveDefaultConfig();
		file.options().header("CONFIG FILE");
		if (Locale.getDefault().getLanguage().equals("fr")) {
			add(file, "msgfolder", "fr");
		} else {
			add(file, "msgfolder", "en");
		}

		add(file, "prevent.alert", true);
		for (World w : plugin.getServer().getWorlds()) {
			add(file, "prevent.noExplosion." + w.getName(), true);
			add(file, "prevent.noFire." + w.getName(), true);
			add(file, "prevent.TNTperm." + w.getName(), true);
			add(file, "misc.restoreItems." + w.getName(), true);
		}
		add(file, "misc.resetExtras", false);
		add(file, "misc.cartDispenser", true);
		add(file, "misc.glide", true);
		add(file, "misc.tools.strike.enabled", true);
		add(file, "misc.tools.strike.item", 294);
		add(file, "misc.tools.fireball.enabled", true);
		add(file, "misc.tools.fireball.item", 292);
		add(file, "misc.tools.explosion.enabled", true);
		add(file, "misc.tools.explosion.item", 291);
		
		// Each add also calls saveFile, which writes the currently chosen custom file rather than
		// cfg, so the plugin config is written here.
		plugin.saveConfig();
		loadText(file.getString("msgfolder"));
	}

	public void chooseFile(String dir, String file) {
			// Clearing the cache makes getFile load the newly chosen file from disk; e.g.
			// chooseFile("en", "msg.yml") targets <dataFolder>/en/msg.yml.
			customconfig = null;
		customfile = null;
		folder = plugin.getDataFolder().getPath();
		if (dir != null) {
			folder += File.separator + dir;
		}
		filename = file;
		// mkdir creates only the last directory, so the data folder must already exist before a
		// subfolder can be made.
		mkdir();
		getFile();
	}

	public void chooseFile(String file) {
		chooseFile(null, file);
	}
	
	public boolean isTrueOption(String path) {
		chooseFile("config.yml");
		// A missing path reads as false.
		return getFile().getBoolean(path);
	}

	public void loadText(String MSGFolder) {
		chooseFile(MSGFolder, "msg.yml");
		TextFile langFile = new TextFile(); 
		langFile.setAllMsg(MSGFolder, getFile());
		saveFile();
	}

	public void mkdir() {
		File dir = new File(folder);
		if (!dir.exists())
			dir.mkdir();
	}

	public void add(FileConfiguration cfg, String path, Object value, boolean override) {
		Object property = cfg.get(path);

		if ((property == null) || (override))
			cfg.set(path, value);
		saveFile();
	}

	public void add(FileConfiguration cfg, String path, Object value) {
		this.add(cfg, path, value, false);
	}

	// RELOAD CONFIGURATION FILE
	public void reloadFile() {
		if (customfile == null)
			customfile = new File(folder, filename);
		// A missing file loads as an empty configuration, so reading a new file gives nulls rather
		// than an error.
		customconfig = YamlConfiguration.loadConfiguration(customfile);
	}

	// GET CONFIGURATION FILE
	public FileConfiguration getFile() {
		if (customconfig == null)
			reloadFile();
		return customconfig;
	}

	// SAVE THE CURRENTLY CHOSEN CONFIGURATION FILE
	public void saveFile() { if (!(customconfig == null || customfile == null)) {
	 try {
		   getFile().save(customfile);
		  } catch (IOException ex) {
		   plugin.getLogger().log(Level.SEVERE, "[" +plugin.getName() + "]"
		  + " Error: " + customfile + " creation failed.", ex);
		  }
		 }
	}

	public String getAllKeys(String folder, String file) {
		chooseFile(folder, file);
		// Keys are deep, so nested paths are listed too, e.g. "[kits, kits.starter]".
		return getFile().getKeys(true).toString();
	}

	public void removePath(String path) {
		getFile().set(path, null);
		saveFile();
	}

}
