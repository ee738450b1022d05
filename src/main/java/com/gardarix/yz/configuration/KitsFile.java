/*
 * Defines kits as semicolon-separated material names in a YAML file chosen on each call, gives
 * their items to players, and reports results through TextFile chat message keys.
 */
package com.gardarix.yz.configuration;

import com.gardarix.yz.configuration.utils.MaterialUtil;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitsFile extends FileManager {

	/**
	 * args[0] is the kit name. Items start at args[1], or at args[2] when args[1] is "add"; in
	 * that case they are appended to the stored list instead of replacing it.
	 */
	public void setKit(CommandSender sender, String filename, String... args) {
		String kit = "", incorrect  = "";
		int init = 1;
		MaterialUtil mat = null;
		chooseFile(filename);
		if (args[1].equalsIgnoreCase("add"))
		{
			init = 2;
			// kits are stored under their lower-case name
			if (getFile().get(args[0].toLowerCase()) != null)
			{
				kit = getFile().getString(args[0].toLowerCase());
			}
		}
		for (int i = init; i < args.length; i++)
		{
			mat = MaterialUtil.materialChecker(sender, MaterialUtil.fromMaterialName(args[i]), false);
			// Names whose check result is null or has material id 0 are reported, not stored; e.g.
			// ["Starter","add","stone","foo"] with stored "dirt;" saves "dirt;stone;" and reports
			// "foo" when only foo fails.
			if (mat.isNull() || mat.material.getId() == 0)
			{
				incorrect += args[i] + ", ";
			}
			else
				kit += args[i] + ";";
		}
		getFile().set(args[0].toLowerCase(), kit);
		saveFile();
		HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("kit", args[0]);
		// Drops the trailing separator, so "foo, bar, " becomes "foo, bar".
		if (incorrect.endsWith(", ")) {
			incorrect = incorrect.substring(0, incorrect.lastIndexOf(", "));
		}
		
		if (!incorrect.equals(""))
		{
			replace.put("incorrect", incorrect);
			TextFile.chat(sender, "Kits.setSemiKit", replace);
		}
		else
			TextFile.chat(sender, "Kits.setkit", replace);			
	}

	public void getKit(CommandSender sender, Player player, String filename, String path) {
		MaterialUtil mat = null;
		HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("kit", path);
		chooseFile(filename);
		if (getFile().get(path.toLowerCase()) != null) {
			String[] items = getFile().getString(path.toLowerCase()).split(";");

			for (int i = 0; i < items.length; i++) {
				mat = MaterialUtil.materialChecker(sender, 
						MaterialUtil.fromMaterialName(items[i]), false);
				if (mat.isNull() || mat.material.getId() == 0)
					continue;
				// Each listed name gives one item, built from the checked material and its data
				// value.
				player.getInventory().addItem(new ItemStack(mat.material, 1, mat.data));
			}
			TextFile.chat(player, "Kits.getkit", replace);
			// The giver gets a separate confirmation only when the kit goes to someone else.
			if (player != sender) {
				replace.put("player", player.getName());
				TextFile.chat(sender, "Kits.getkitOther", replace);
			}
			player.updateInventory();
		} else
			TextFile.chat(player, "Kits.unknownkit", replace);
	}
}
