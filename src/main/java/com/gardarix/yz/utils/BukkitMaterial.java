package com.gardarix.yz.utils;

import com.gardarix.yz.bukkit.Display;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

/**
 * Object that helps with item data values.
 *
 */
public class BukkitMaterial {

    public Material material;
    public short data;


    public BukkitMaterial(CommandSender sender, String arg, boolean read) {
        //arg is required to have info
        //<id>:<data>

        String[] info = arg.split(":");
        this.material = this.getMaterial(info[0]);

        //check for data value
        //if none is found, default to 0

        if(info.length > 1) {
            this.data = this.getShort(info[1]);
        } else {
            this.data = 0;
        }

        if(read) {
            //chat unknown item
            if(this.isNull()) {
                Display.chat(sender, "Items.unknownmat", "material", info[0]);
            }
            //If they are trying to get air
            else if(this.material == Material.AIR) {
                Display.chat(sender, "Items.errorHolding");
            }
        }

    }


    @SuppressWarnings("deprecation")
    public Material getMaterial(String material) {
        return Material.matchMaterial(material);
    }
    public short getShort(String data) {
        short d = 0;
        try {
            d = Short.parseShort(data);
        } catch(NumberFormatException e) {}
        return d;
    }

    //returns true if material is null
    public boolean isNull() {
        if(this.material == null) {
            return true;
        }
        return false;
    }

    public boolean exist() {
        return !isNull() && this.material != Material.AIR;
    }
}
