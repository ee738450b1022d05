package com.gardarix.yz.configuration.utils;

import com.gardarix.yz.configuration.TextFile;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

/**
 * Checks materials by id or name and validates them
 */
public class MaterialUtil {

    public Material material = null;
    public short data = 0;

    /**
     * Constructor uses a single string and structures it
     * @param mat the input data
     */
    public MaterialUtil(String mat) {
        String[] info = new String[2];
        if (mat.contains(":")) {
            info = mat.split(":", -1);
        } else {
            info[0] = mat;
            info[1] = "0";
        }
        getMat(info[0]);
        getData(info[1]);
    }

    /**
     * Constructor uses two strings
     * @param mat the inputted material
     * @param data the inputted data
     */
    public MaterialUtil(String mat, String data) {
        getMat(mat);
        getData(data);
    }

    public MaterialUtil() {}

    /**
     * matches the material
     * @param material the input
     */
    private void getMat(String material) {
        Material m = null;
        try {
            int id = Integer.parseInt(material);
            m = Material.getMaterial(id);
        } catch (NumberFormatException e) {
            m = Material.matchMaterial(material);
        }
        this.material = m;
    }

    /**
     * matches the data
     * @param data the input
     */
    private void getData(String data) {
        short d = 0;
        try {
            d = Short.parseShort(data);
        } catch (NumberFormatException e) {}
        this.data = d;
    }

    public boolean isNull() {
        if (material == null) {
            return true;
        }
        return false;
    }

    /**
     * Gets the material as an id:data string, empty if there is no material
     */
    @Override
    public String toString() {
        if (material != null) {
            return material.getId() + ":" + data;
        }
        return "";
    }

    /**
     * Uses a string to return a material name
     * @param arg the input string
     * @return the matching material name, or the input if none matches
     */
    public static String fromMaterialName(String arg) {
        String[] name = null;
        String result = "";

        for (Material val : Material.values()) {
            name = val.toString().split("_");
            result = name[0];
            if (name.length >= 2) {
                result += name[1];
            }
            if (name.length > 2) {
                result += name[2];
            }

            if (arg.equalsIgnoreCase(result)) {
                return val.toString();
            }
        }
        return arg;
    }

    /**
     * Checks whether a material exists
     * @param mat The input material
     * @return The checked material; isNull() is true if none was found
     */
    public static MaterialUtil checkMaterial(String mat) {
        MaterialUtil mc;
        String[] info = new String[2];
        if (mat.contains(":")) {
            info = mat.split(":", -1);
            mc = new MaterialUtil(info[0], info[1]);
        }else{
            mc = new MaterialUtil(mat);
        }
        return mc;
    }

    /**
     * Checks whether a material exists
     * @param sender The player or console
     * @param mat The input material
     * @param read Whether the sender is told about an unknown material
     * @return The checked material; isNull() is true if none was found
     */
    public static MaterialUtil materialChecker(CommandSender sender, String mat, boolean read) {
        MaterialUtil m = checkMaterial(mat);
        if (m.isNull() && read) {
        	HashMap<String, String> replace = new HashMap<String, String>();
    		replace.put("material", mat);
            TextFile.chat(sender, "Items.unknownmat",replace);
        }
        return m;
    }

    /**
     * Checks whether a material exists
     * @param sender The player or console
     * @param mat The input material
     * @return The checked material; isNull() is true if none was found
     */
    public static MaterialUtil materialChecker(CommandSender sender, String mat) {
        return materialChecker(sender, mat, true);
    }

}
