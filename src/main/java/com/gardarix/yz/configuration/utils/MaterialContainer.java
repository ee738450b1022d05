package com.gardarix.yz.configuration.utils;

import com.gardarix.yz.configuration.TextFile;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

/**
 * This class handles Material id:data and works with proper items by getting
 * their Material enum along with the data.
 */
public class MaterialContainer {

	public Material material = null;
	public short data = 0;

	/**
	 * Initialize the MaterialContainer to accept a string in the form of
	 * material id:data (ex. 5:2, 5:0 or 5).
	 * 
	 * @param mat
	 *            of a material (ex 5:0)
	 */

	public MaterialContainer(String mat) {

		// Without a colon the data part defaults to "0"; with more than one colon only the first
		// two parts are read.
		String[] info = new String[2];
		if (mat.contains(":")) {
			info = mat.split(":", -1);
		} else {
			info[0] = mat;
			info[1] = "0";
		}

		this.getMat(info[0]);
		this.getData(info[1]);
	}

	/**
	 * Initialize the MaterialContainer by accepting a string of a material id
	 * and a string of a data byte stored in a separate string.
	 * 
	 * @param mat
	 *            of the material (ex. 5)
	 * @param data
	 *            of the material (ex. 2)
	 */
	public MaterialContainer(String mat, String data) {

		this.getMat(mat);
		this.getData(data);
	}
	
	public MaterialContainer() { }

	/**
	 * A numeric string is looked up by id; anything else falls back to matching by material name,
	 * and an unmatched value leaves material null.
	 */
	private void getMat(String material) {
		
		Material found = null;
		try {
			int id = Integer.parseInt(material);
			found = Material.getMaterial(id);
		} catch (NumberFormatException e) {
			found = Material.matchMaterial(material);
		}
		this.material = found;
	}

	/**
	 * Unparsable or out-of-range data quietly becomes 0 rather than failing construction.
	 */
	private void getData(String data) {
		
		short value = 0;
		try {
			value = Short.parseShort(data);
		} catch (NumberFormatException e) {
			value = 0;
		}
		this.data = value;
	}

	/**
	 * Test if the material is a valid enum material.
	 * 
	 * @return whether the material is null
	 */
	public boolean isNull() {
		
		if (material == null)
			return true;
		return false;
	}

	/**
	 * This makes the Material and the data readable again.
	 * 
	 * @return Material & data
	 */
	@Override
	public String toString() {
		
		// A null material yields an empty string, so an invalid container round-trips to "" rather
		// than "id:data".
		if (material != null)
			return material.getId() + ":" + data;
		return "";
	}

	/**
	 * Looks up a material whose enum name, with the underscores removed,
	 * matches the given name ignoring case.
	 * 
	 * @param search
	 *            name to look up
	 * @return the enum name of the matching material, or the given name if
	 *         none matches
	 */
	public static String fromMaterialName(String search) {
		
		String[] name = null;
		String result = "";

		Material[] materials = Material.values();
		for (Material material : materials) {
			
			name = material.toString().split("_");                     // Divide name via "_"   ie: COBBLE_STONE
			result = name[0];                                          // Get the first name    ie: COBBLE
			
			if (name.length >= 2)                                      // If a divided name exists
				result += name[1];                                     // Join to first name    ie: COBBLESTONE
			
			if (name.length > 2)                                       // If a divided name exists (if a third name exists)
				result += name[2];                                     // Join to joined names  ie: COBBLESTONEPLANKS
			
			if (search.equalsIgnoreCase(result))                       // Check for a match     ie: cobblestoneplanks
				return material.toString();                            // Return match
		}
		// With no match the search is returned unchanged, so callers cannot tell a hit from a miss
		// by the type of result.
		return search;
	}

	/**
	 * Builds a MaterialContainer from a material id:data string.
	 * Example: 5,5:4,55:1
	 * 
	 * @param mat
	 *            of the material (ex 5:0)
	 * @return the MaterialContainer, whose material is null if it was not
	 *         found
	 */
	public static MaterialContainer checkMaterial(String mat) {
		
		// Never returns null; an unknown material shows only as a container whose material field
		// is null.
		MaterialContainer mc = null;
		String[] info = new String[2];

		if (mat.contains(":")) {                                     // Checks for a second part (first part is the ID, second is the DATA byte)
			
			info = mat.split(":", -1);                               // Set up the ID part and the DATA byte part in to a String array
			mc = new MaterialContainer(info[0], info[1]);            // Initialize MaterialContainer for its use
		} else
			mc = new MaterialContainer(mat);                         // Will use MaterialContainer for testing if the ID is valid
		
		return mc;                                                   // Whatever MaterialContainer gets, is given and will continue with it being either null or a proper ID
}

	/**
	 * Verifies if the material used is valid and exists. This uses the
	 * MaterialContainer class to keep the data valid using a material
	 * id:data. Example: 5,5:4,55:1. Tells the sender if the material is
	 * unknown.
	 * 
	 * @param sender
	 *            of the command
	 * @param mat
	 *            of the material (ex 5:0)
	 * @return the MaterialContainer, whose material is null if it was not
	 *         found
	 */
	public static MaterialContainer materialChecker(CommandSender sender, String mat) {
		
		// The unknown-material message is sent before returning, so callers should only check
		// isNull and not report again.
		MaterialContainer m = checkMaterial(mat);
		if (m.isNull()) {
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("material", mat);
			TextFile.chat(sender, "Items.unknownmat", replace);
		}
		return m;
	}
}
