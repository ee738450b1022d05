package com.gardarix.yz.utils;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Restore all items
 *
 */
public class DeathRecover {

    public ItemStack[] inventory;
    public ItemStack[] armor;

    private static HashMap<String, DeathRecover> restore = new HashMap<String, DeathRecover>();

    /**
     * Collect all items before being cleared
     *
     * @param p
     * @param drops
     */
    public void collectItems(Player p, List<ItemStack> drops) {
        //collect items

        this.inventory = p.getInventory().getContents();
        this.armor = p.getInventory().getArmorContents();

        //map items
        restore.put(p.getName(), this);

        //clear the drops so nothing is dropped
        drops.clear();
    }


    /**
     * Restore items on respawn
     *
     * @param p
     */
    public void restoreItems(Player p) {
        if(restore.containsKey(p.getName())) {
            p.getInventory().clear();
            p.getInventory().setContents(restore.get(p.getName()).inventory);
            p.getInventory().setArmorContents(restore.get(p.getName()).armor);
            restore.remove(p.getName());
        }
    }
}
