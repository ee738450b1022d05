/*
 * Turns a material spec such as "35:14" or "wool:14" into a Bukkit Material plus a short data
 * value. Each parsing constructor resolves the material part first, then the data part. The
 * material stays null when nothing matches, and the data falls back to 0. checkMaterial and
 * materialChecker split the spec and build the object, and materialChecker also reports problems
 * to the command sender.
 */
package com.gardarix.yz.bukkit.utils;

import com.gardarix.yz.bukkit.Display;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class MaterialUtil
{
  public Material material = null;
  public short data = 0;
  public MaterialUtil(String mat)
  {
    String[] info = new String[2];
    // Without a colon the data defaults to "0". With several colons only the first two parts are
    // used, and "35:" gives an empty data part.
    if (mat.contains(":"))
      info = mat.split(":", -1);
    else
    {
      info[0] = mat;
      info[1] = "0";
    }
    getMat(info[0]);
    getData(info[1]);
  }
  public MaterialUtil(String mat, String data){
    getMat(mat);
    getData(data);
  }
  public MaterialUtil(){}
  private void getMat(String material) {
    Material m = null;
    try {
      // Digits are looked up by numeric id and anything else is matched by name, so "35" and
      // "wool" both work; either lookup can leave the material null.
      int id = Integer.parseInt(material);
      m = Material.getMaterial(id);
    } catch (NumberFormatException e) {
      m = Material.matchMaterial(material);
    }
    this.material = m;
  }
  private void getData(String data) {
    // Any text that is not a valid short, such as "" or "40000", leaves the data at 0.
    short d = 0;
    try {
      d = Short.parseShort(data);
    } catch (NumberFormatException e) {
    }
    this.data = d;
  }
  
  public boolean isNull()
  {
    if (this.material == null) return true;
    return false;
  }
  
  public String toString()
  {
    if (this.material != null) return this.material.getId() + ":" + this.data;
    return "";
  }
  
  // Matches arg against material names with up to their first three underscore-separated parts joined
  public static String fromMaterialName(String arg)
  {
    String[] name = null;
    String result = "";
    for (Material val : Material.values()) {
      // For example, DIAMOND_SWORD gives "DIAMONDSWORD". The first values() entry whose joined
      // form matches wins, and with no match the input is returned unchanged.
      name = val.toString().split("_");
      result = name[0];
      if (name.length >= 2) result = result + name[1];
      if (name.length > 2) result = result + name[2];
      if (arg.equalsIgnoreCase(result)) return val.toString();
    }
    return arg;
  }
  
  public static MaterialUtil checkMaterial(String mat)
  {
    String[] info = new String[2];
    MaterialUtil mc;
    if (mat.contains(":")) {
      info = mat.split(":", -1);
      mc = new MaterialUtil(info[0], info[1]);
    } else {
      mc = new MaterialUtil(mat);
    }
    return mc;
  }
  
  public static MaterialUtil materialChecker(CommandSender sender, String mat, boolean read)
  {
    MaterialUtil m = checkMaterial(mat);
    // Messages are sent only when read is true, and the object is returned either way, so callers
    // still need isNull.
    if ((m.isNull()) && (read)) {
      HashMap<String, String> replace = new HashMap<String, String>();
      replace.put("material", mat);
      Display.chat(sender, "Items.unknownmat", replace);
    }
    else if ((read) && (m.material.getId() == 0)) {
      Display.chat(sender, "Items.errorHolding");
    }
    return m;
  }
  
  public static MaterialUtil materialChecker(CommandSender sender, String mat)
  {
    return materialChecker(sender, mat, true);
  }
}
