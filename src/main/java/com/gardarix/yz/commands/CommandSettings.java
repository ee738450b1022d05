/*
 * Backs a plugin's player and admin commands with one holder object: the constructor stores the
 * sender, the raw arguments and an argument index, then resolves the target player once. It
 * resolves that player from args[index] or, failing that, from the sender. Every action method
 * then reads the shared player, sender and args fields. Most of them do nothing when no player was
 * resolved, and each one replies through Display message keys. Persistent flags such as bans,
 * invisibility, message spying and frozen weather are stored through ExtrasUser, and saved
 * positions are stored through SectionFile.
 */
package com.gardarix.yz.commands;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.bukkit.SectionFile;
import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.utils.BukkitMaterial;
import com.gardarix.yz.utils.MobFile;
import com.gardarix.yz.utils.RepairList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandSettings {
	public CommandSender sender;
	public Player player;
	public String[] args;
	/**
	 * Position in args of the target player's name; it stays 0 unless the four-argument
	 * constructor sets it.
	 */
	public int index = 0;
	/**
	 * When false, failed player lookups stay silent instead of sending an error message to the
	 * sender.
	 */
	public boolean error = true;
	
	public CommandSettings(CommandSender sender, String[] args, int index, boolean error){
		this.sender = sender;
		this.args = args;
		this.index = index;
		this.error = error;
		// setPlayerUser needs args and index already set, so this assignment must come after them.
		this.player = setPlayerUser();
	}
	
	public CommandSettings(CommandSender sender, String[] args){
		this.sender = sender;
		this.args = args;
		this.player = setPlayerUser();
	}
	
	public CommandSettings(CommandSender sender){
		this.sender = sender;
		// Without arguments the player can only be the sender itself; a console sender leaves
		// player null.
		this.player = setPlayerSender();
	}

	public CommandSettings(CommandSender sender, boolean error){
		this.sender = sender;
		this.error = error;
		this.player = setPlayerSender();
	}
	
    public boolean isSenderPlayer(){
    	if(sender instanceof Player){
    		return true;}
    	return false;
    }
    
    public Player setPlayerSender(){
    	if(sender instanceof Player){
    		return (Player) sender;}
    	if(error)
    		Display.chat(sender, "Error.humanCommand", "plugin", new FileManager().getPluginName());
    	return null;
	}
    
	public Player setPlayerUser(){
		// A name at args[index] takes priority over the sender, so a player running a command with
		// a name targets that other player.
		if(args.length >= index + 1){
			player = sender.getServer().getPlayer(args[index]);}
    	else if(isSenderPlayer()){
    		player = (Player) sender;}
    	else{
    		if(error)
    			Display.chat(sender, "Error.missingPlayer", "plugin", new FileManager().getPluginName());
    		// player still holds its default null here when this runs from a constructor.
    		return player;}
    	if(player == null){
    		if(error)
    			Display.chat(sender, "Error.noplayer", "player", args[index]);}
    	return player;
	}
    
	public void disconnect(String cmd){
		if(player != null){
			String txt = "kick";
			if(cmd.equals("ban"))
				txt = "ban";
			String message = "§4";
			HashMap<String, String> replace = new HashMap<String, String>();
			// Custom reason text exists when words follow the target name, or for kickall when
			// there is any word at all, since kickall has no name argument.
			if(args.length >= 2 || (args.length >= 1 && cmd.equals("kickall"))){
				// Reason words start after the target name; for example, kick args
				// ["Bob","spam","again"] give "§4spam again " before the trim.
				int init = 1;
				if(cmd.equals("kickall"))
					init = 0;
				for(int i = init; i < args.length; i++)
					message += args[i] + " ";
			}
			else{
				if(!isSenderPlayer())
					replace.put("admin", "Admin");
				else
					replace.put("admin", sender.getName());
				// With no custom reason the whole message comes from the Admin.kick or Admin.ban
				// template, which replaces the §4 prefix.
				message = Display.Ichat("Admin." + txt, replace);
			}
			if(txt.equals("ban"))
				new ExtrasUser(player, ExtrasUser.Extras.Banned).add(message);
			player.kickPlayer(message.trim());
			replace.put("player", player.getName());
			// The kickPlayer or banPlayer notice goes to the whole server, not only to the sender.
			Display.chat(sender.getServer(), "Admin." + txt + "Player", replace);
		}
	}
	
    public void unban(String name){
        // Works on a plain name, so it also covers players who are offline.
        ExtrasUser extrasfile = new ExtrasUser(name, ExtrasUser.Extras.Banned);
        HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("player", name);
    	if(extrasfile.exist()){
	    	extrasfile.remove();
			Display.chat(sender.getServer(), "Admin.unban", replace);}
		else
			Display.chat(sender, "Error.noplayer", replace);
    }
    
    public void extras(ExtrasUser.Extras ex){
        if(player != null){
            // Toggles the given flag: an existing entry is removed and reported as disabled, and a
            // missing one is added and reported as enabled.
            ExtrasUser extrasfile = new ExtrasUser(player, ex);
            String disp = "enabled";
            if(extrasfile.exist()){
        		// visiblePlayer checks the player's own Invisible entry, so it must run before the
        		// removal when showing and after the add when hiding.
        		if(ex.equals(ExtrasUser.Extras.Invisible))
        			visiblePlayer(true);
        		extrasfile.remove();
            	disp = "disabled";}
            else{   
        		extrasfile.add();
        		if(ex.equals(ExtrasUser.Extras.Invisible))
        			visiblePlayer(false);
            }
    		HashMap<String, String> replace = new HashMap<String, String>();
    		replace.put("extras", ex.name());
    		Display.chat(player, "Extras." + disp, replace);
	    	if(sender != player){
	    		replace.put("player", player.getName());
	    		Display.chat(sender, "Extras." + disp + "Other", replace);}
        }
    }
    
    /**
     * Goes over every online player. The target hides anyone else flagged Invisible, and if the
     * target is flagged, each online player is shown or hidden from it according to see.
     */
    public void visiblePlayer(boolean see){
    	Player invisible = null;
    	for(Player online: player.getServer().getOnlinePlayers()){
            if(online != player && (new ExtrasUser(online, ExtrasUser.Extras.Invisible)).exist())
            	player.hidePlayer(online);
            if((new ExtrasUser(player, ExtrasUser.Extras.Invisible)).exist())
            	invisible = player;
        	if(invisible != null){
		    	if(see){
	    	        online.showPlayer(invisible);
	    	        online.canSee(invisible);
		    	}
		    	else
	    	        online.hidePlayer(invisible);
        	}
    	}
    }
    
    /**
     * validArgs must hold upper-case material prefixes, because args[0] is upper-cased before the
     * lookup.
     */
    public void giveArmor(Set<String> validArgs){
        if(player != null){
        	HashMap<String, String> replace = new HashMap<String, String>();
    		ItemStack[] armor = null;
    		replace.put("armor", args[0]);
            if(validArgs.contains(args[0].toUpperCase()))
            	armor = (new ItemStack[] {
            			new ItemStack(Material.valueOf(args[0].toUpperCase() + "_BOOTS")), 
            			new ItemStack(Material.valueOf(args[0].toUpperCase() + "_LEGGINGS")), 
            			new ItemStack(Material.valueOf(args[0].toUpperCase() + "_CHESTPLATE")), 
            			new ItemStack(Material.valueOf(args[0].toUpperCase() + "_HELMET"))
            	});
            else if(!args[0].equalsIgnoreCase("del"))
            	Display.chat(sender, "Items.unknownarmor", replace);
            // "del" passes a null array to setArmorContents, and an unknown prefix skips the
            // inventory change.
            if(armor != null || args[0].equalsIgnoreCase("del")){
            	player.getInventory().setArmorContents(armor);
            	String value = "setArmor";
            	if(args[0].equalsIgnoreCase("del"))
            		value = "delArmor";
            	Display.chat(player, "Items." + value, replace);
    	    	if(sender != player){
    	    		replace.put("player", player.getName());
    	    		Display.chat(sender, "Items." + value + "Other", replace);}
            }
        }
    }
    
    public void giveItem(){
		// args[0] is the material and args[1] the optional count; the player was resolved from an
		// index given by the caller.
		BukkitMaterial mat = new BukkitMaterial(sender, args[0], true);
		if(mat.exist()){
			int cnt = 1;
			if(args.length >= 2){
		        // Any non-numeric count stops the command before anything is given.
		        try{cnt = Integer.parseInt(args[1]);}
		        catch(Exception e){
		        	Display.chat(sender, "Items.errorQuantity");
		        	return;}}
			if(player != null){
				ItemStack stack = new ItemStack(mat.material, cnt, mat.data);
				HashMap<String, String> replace = new HashMap<String, String>();
				replace.put("amount", String.valueOf(cnt));
				replace.put("material", mat.material.toString());
				// When someone else gives the item, the receiver sees the giver (or "Admin" for a
				// console) and the giver sees the receiver's name.
				if(sender != player){
					if(isSenderPlayer())
						replace.put("sender", sender.getName());
					else
						replace.put("sender", "Admin");
					Display.chat(player, "Items.giveByOther", replace);
		    	    replace.remove("sender");
			    	replace.put("player", player.getName());
				    Display.chat(sender, "Items.giveOther", replace);}
				else
					Display.chat(player, "Items.give", replace);
				player.getInventory().addItem(stack);
				player.updateInventory();
    		}
		}
    }
    
    public void setHat(){
		if(player != null){
			// Starting from the current helmet means an unknown or non-block material leaves the
			// head slot as it was.
			ItemStack stack = player.getInventory().getHelmet();
			HashMap<String, String> replace = new HashMap<String, String>();
			if(args[0].equalsIgnoreCase("del")){
				stack = null;
				Display.chat(player, "Items.delHat");
		    	if(sender != player){
		    		replace.put("player", player.getName());
		    		Display.chat(sender, "Items.delHatOther", replace);}
			}
			else{
				BukkitMaterial mat = null;
				if(!args[0].equalsIgnoreCase("hand"))
					mat = new BukkitMaterial(sender, args[0], true);
				else
					mat = new BukkitMaterial(sender, player.getItemInHand().getType() + ":" + player.getItemInHand().getData().getData(), true);
				// only block ids (below 256) can be worn as a hat
				if(mat.exist() && mat.material.getId() < 256){
					stack = new ItemStack(mat.material, 1, mat.data);
					replace.put("hat", mat.material.toString());
					Display.chat(player, "Items.setHat", replace);
			    	if(sender != player){
			    		replace.put("player", player.getName());
			    		Display.chat(sender, "Items.setHatOther", replace);
			    	}
			    }
			}
			player.getInventory().setHelmet(stack);
			player.updateInventory();
		}
    }
	
	/**
	 * Swaps the held item for the same type with the given data value, keeping its stack size.
	 */
	public void setColorItem(String data){
		if(player != null){
			BukkitMaterial mat = new BukkitMaterial(sender, player.getItemInHand().getType() + ":" + data, true);
			if(mat.exist())
				player.getInventory().setItemInHand(new ItemStack(mat.material, player.getItemInHand().getAmount(), mat.data));
		}
	}
    
    public void giveMoreItem(String... quantity){
    	if(player != null){
			ItemStack hand = player.getItemInHand();
			if(hand != null && hand.getTypeId() != 0){
				// Without a quantity the held stack is set to 64 directly; the overflow handling
				// below runs only for an explicit quantity.
				int toAdd = 64;
				if(quantity.length == 0)
					hand.setAmount(toAdd);
				else{
			        try{toAdd = Integer.parseInt(quantity[0]);}
			        catch(Exception e){
			        	Display.chat(sender, "Items.errorQuantity");
			        	return;}
			        // Anything past the max stack size goes into the inventory; for example, 50
			        // held plus 20 with a max of 64 fills the hand to 64 and adds a new stack of
			        // 6.
			        if(hand.getAmount() + toAdd > hand.getMaxStackSize()){
			        	int inInventory = hand.getAmount() + toAdd - hand.getMaxStackSize();
			        	hand.setAmount(hand.getMaxStackSize());
			        	player.getInventory().addItem(new ItemStack(hand.getType(), inInventory));
			        }
			        else
			        	hand.setAmount(hand.getAmount() + toAdd);
				}
    			HashMap<String, String> replace = new HashMap<String, String>();
				// The message reports the requested amount, not how many went to the hand.
				replace.put("amount", String.valueOf(toAdd));
				replace.put("item", hand.getType().toString());
				Display.chat(player, "Items.moreItems", replace);
			}
			else
    			Display.chat(sender, "Items.errorHolding");
    	}
    }
    
    public void repairItem(){
		if(player != null){
			ItemStack stack = player.getItemInHand();
			String type;
	        // RepairList decides from the type id which items take durability, and a durability of
	        // 0 means undamaged.
	        if(stack != null && (new RepairList().repair(stack.getTypeId()))){
	        	stack.setDurability((short) 0);
	    		player.playSound(player.getLocation(), Sound.ANVIL_USE, 1, 1);
	    		type = "repair";
	        }
	        else
	        	type = "errorRepair";
			Display.chat(player, "Items." + type, "type", stack.getType().toString());
		}
    }
    
    public void repairAllItems(){
		if(player != null){
		    // Inventory contents are filtered through RepairList, but every armor piece below is
		    // reset without that check.
		    for(ItemStack item: player.getInventory().getContents()){
		        if(item != null){
		        	if((new RepairList()).repair(item.getTypeId()))
		        		item.setDurability((short) 0);}}
		    for(ItemStack item: player.getInventory().getArmorContents()){
		        if(item != null)
		        	item.setDurability((short) 0);}
    		player.playSound(player.getLocation(), Sound.ANVIL_USE, 1, 1);
    		Display.chat(player, "Items.repairAll");
			if(sender != player)
				Display.chat(sender, "Items.repairAllOther", "player", player.getName());
		}
    } 
    
    public void clearInventory(){
		if(player != null){
			String msg = "Items.clearInv";
			if(args[0].equalsIgnoreCase("all")){
				msg = "Items.clearAll";
				player.getInventory().clear();
				player.getInventory().setArmorContents(null);
				}
			else if(args[0].equalsIgnoreCase("bar")){
				// Slots 0 to 8 are the hotbar and 9 to 35 the main storage; an unknown args[0]
				// clears nothing but still sends the clearInv message.
				for(int i = 0; i < 9; i++)
					player.getInventory().setItem(i, null);
			}
			else if(args[0].equalsIgnoreCase("main")){
				for(int i = 9; i < 36; i++)
					player.getInventory().setItem(i, null);
			}
			else if(args[0].equalsIgnoreCase("armor")){
				msg = "Items.delArmor";
				player.getInventory().setArmorContents(null);
			}
			else if(args[0].equalsIgnoreCase("hand"))
				player.getInventory().setItemInHand(null);
	    	Display.chat(player, msg);
	    	if(sender != player)
	    		Display.chat(sender, msg + "Other", "player", player.getName());
		}
    }
    
    public void killmob(String... name){
		List<LivingEntity> mobs = new ArrayList<LivingEntity>();
    	// A null player, as for a console sender, sweeps every world; otherwise only the sender's
    	// world is searched.
    	if(player == null){
        	for(World w: sender.getServer().getWorlds())
        		mobs.addAll(w.getLivingEntities());
    	}
    	else
    		mobs.addAll(((Player) sender).getWorld().getLivingEntities());
    	String type = "all";
    	int count = 0;
    	if(name.length >= 1)
    		type = name[0];
		for(LivingEntity entity: mobs){
			// The first branch matches "all" or the resolved mob name and excludes players, while
			// "animal" and "monster" match by entity class.
			if((type.equalsIgnoreCase("all") || entity.getType().toString().equalsIgnoreCase(MobFile.getMobName(type))) && !(entity instanceof Player)){
				kill(entity);
				count++;}
			else if(type.equalsIgnoreCase("animal") && (entity instanceof Animals)){
				kill(entity);
				count++;}
			else if(type.equalsIgnoreCase("monster") && (entity instanceof Monster)){
				kill(entity);
				count++;}}
		HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("mob", type);
		replace.put("amount", String.valueOf(count));
		Display.chat(sender, "Mobs.kill", replace);
    }
    
    /**
     * Health is dropped to 0 before the entity is removed from the world.
     */
    public static void kill(LivingEntity entity){
		entity.setHealth(0);
		entity.remove();
    }
    
    public void setmob(String name){
		if(player != null){
			@SuppressWarnings("deprecation")
            Block b = player.getTargetBlock(null, 256);
    		if(b.getType() != Material.MOB_SPAWNER)
    			Display.chat(sender, "Mobs.notSpawner");
    		else{
    			EntityType entMob = EntityType.fromName(MobFile.getMobName(name));
    			HashMap<String, String> replace = new HashMap<String, String>();
    			replace.put("mob", name);
    			if(entMob == null)
    				Display.chat(sender, "Mobs.error", replace);
    			else if(!entMob.isAlive())
    				Display.chat(sender, "Mobs.notAlive", replace);
    			else{
    				// The spawner state is a snapshot, so update() is needed to write the new
    				// creature type back to the block.
    				CreatureSpawner spawner = (CreatureSpawner) b.getState();
        			spawner.setCreatureTypeByName(entMob.getName());
        			spawner.update();
    				Display.chat(sender, "Mobs.setSpawner", replace);
    			}
    		}
		}
    }
    
    public void spawnmob(String... name){
		if(player != null){
			int cnt;
	        // A missing or non-numeric count falls back to 1, because the exception catch also
	        // covers a missing name[1].
	        try{cnt = Integer.parseInt(name[1]);}
	        catch(Exception e){cnt = 1;}
			String mob = MobFile.getMobName(name[0]);
			EntityType entMob = EntityType.fromName(mob);
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("mob", name[0]);
			if(entMob == null)
				Display.chat(sender, "Mobs.error", replace);
			else if(!entMob.isAlive())
				Display.chat(sender, "Mobs.notAlive", replace);
			else{
				@SuppressWarnings("deprecation")
				Location loc = player.getTargetBlock(null, 100).getLocation().add(0, 1, 0);
				boolean spawned = true;
				for(int i = 0; i < cnt && spawned; i++){
				// The test uses the total requested count, so a count over the world's animal or
				// monster spawn limit stops on the first pass with nothing spawned.
				if((MobFile.isAnimal(mob) && cnt > player.getWorld().getAnimalSpawnLimit()) || (MobFile.isMonster(mob) &&  cnt > player.getWorld().getMonsterSpawnLimit())){
					Display.chat(sender, "Mobs.limit");
					spawned = false;}
				else
					player.getWorld().spawnEntity(loc, entMob);}
				if(spawned){
					replace.put("amount", String.valueOf(cnt));
					Display.chat(sender, "Mobs.spawn", replace);}
			}
		}
    }
    
    public void getLocation(){
		if(player != null){
			Location loc = player.getLocation();
			String pos = loc.getBlockX() + " X, " + loc.getBlockY() + " Y, " + loc.getBlockZ() + " Z " + "[" + loc.getWorld().getName() + "]";
			String[] facing = {"S", "SO", "O", "NO", "N", "NE", "E", "SE"};
			// shift by half a sector so each 45 degree slice is centred on its direction
			double yaw = (loc.getYaw() + 22.5D) % 360.0D;
		    if(yaw < 0.0D)
		      yaw += 360.0D;
		    HashMap<String, String> replace = new HashMap<String, String>();
		    replace.put("pos", pos);
		    replace.put("facing", facing[(int) yaw / 45]);
	    	if(sender != player){
	    		replace.put("player", player.getName());
	    		Display.chat(sender, "Player.geoposOther", replace);}
	    	else
	    		Display.chat(player, "Player.geopos", replace);
		}
    }
    
    public void setHealth(String type){
    	if(player != null){
			// Any type other than "heal" sets health to 0, and type also picks the message keys.
			if(type.equals("heal"))
				player.setHealth(player.getMaxHealth());
			else
				player.setHealth(0);
	    	Display.chat(player, "Player." + type);
	    	if(sender != player)
	    		Display.chat(sender, "Player." + type + "Other", "player", player.getName());}
    }
    
    public void setMode(){
		if(player != null){
			// Starts from the current mode, so an argument matching no mode name or number leaves
			// the mode unchanged.
			int value = player.getGameMode().getValue();
			int argInt = -1;
			if(args.length >= 1){
		        // A non-numeric argument leaves argInt at -1, which matches no mode value, so only
		        // the name comparison can succeed.
		        try{argInt = Integer.parseInt(args[0]);}
		        catch(Exception e){}
				for(GameMode gm: GameMode.values()){
					if(args[0].equalsIgnoreCase(gm.toString())){
						value = gm.getValue();
						break;}
					else if(argInt == gm.getValue()){
						value = gm.getValue();
						break;}}
			}
			else{
				// With no argument the mode steps up by one value and wraps from ADVENTURE to
				// SURVIVAL; for example, CREATIVE goes to ADVENTURE.
				if(player.getGameMode().getValue() == GameMode.ADVENTURE.getValue())
					value =  GameMode.SURVIVAL.getValue();
				else
					value = player.getGameMode().getValue() + 1;
			}
			player.setGameMode(GameMode.getByValue(value));
    		HashMap<String, String> replace = new HashMap<String, String>();
    		replace.put("extras", player.getGameMode().name());
    		Display.chat(player, "Extras.enabled", replace);
	    	if(sender != player){
	    		replace.put("player", player.getName());
	    		Display.chat(sender, "Extras.enabledOther", replace);}
		}
    }
    
    public void privateMessage(){
		if(player != null){
			HashMap<String, String> replace = new HashMap<String, String>();
			String msg="";
			if(isSenderPlayer())
				replace.put("sender", sender.getName());
			else
				replace.put("sender", "Admin");
			// args[0] is the receiver's name, so the message text starts at args[1].
			for(int i = 1; i < args.length; i++)
				msg += args[i] + " ";
			// '$' and '\\' become spaces before the text goes into the message template.
			msg = msg.trim().replace('$', ' ').replace('\\', ' ');
			replace.put("msg", msg);
			replace.put("receiver", player.getName());
			Display.chat(sender, "Player.privateMsg", replace);
		    if(sender != player)
		    	Display.chat(player, "Player.privateMsg", replace);
			// Players with the SpyMsg flag, other than the two in the conversation, get the same
			// line.
			for(Player spy: sender.getServer().getOnlinePlayers())
			if((spy != sender && spy != player) && (new ExtrasUser(spy, ExtrasUser.Extras.SpyMsg)).exist())
	    	Display.chat(spy, "Player.privateMsg", replace);}
    }

    public void spawnTree(String name){
		if(player != null){
			@SuppressWarnings("deprecation")
			Block b = player.getTargetBlock(null, 256);
			Location loc = new Location(player.getWorld(), b.getX(), b.getY() + 1, b.getZ());
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("tree", name);
			// Only the first two underscore parts are kept, so "big_tree_oak" becomes "BIG_TREE"
			// before the TreeType lookup.
			String[] ctree = name.split("_");
			if(ctree.length > 1)
				name = ctree[0] + "_" + ctree[1];
			name = name.toUpperCase();
			TreeType tree;
			try {tree = TreeType.valueOf(name);}
	    	catch(Exception e){
	    		Display.chat(sender, "Tree.unknowntree", replace);
	    		return;}
	    	if(player.getWorld().generateTree(loc, tree))
	    		Display.chat(sender, "Tree.spawn", replace);
	    	else
	    		Display.chat(sender, "Tree.error", replace);
		}
    }

    /**
     * Named times map to fixed tick values; a number sets the time directly, and any other text
     * keeps the current time.
     */
    private void timeSet(World w, String args){
		long newtime = w.getTime();
		if(args.equalsIgnoreCase("day"))
			newtime = 0;
		else if(args.equalsIgnoreCase("night"))
			newtime = 14000;
		else if(args.equalsIgnoreCase("dusk"))
			newtime = 12500;
		else if(args.equalsIgnoreCase("dawn"))
			newtime = 23000;
		else{
			try{newtime = Integer.parseInt(args);}
			catch(Exception e){}}
		w.setTime(newtime);
    }
    
    public void setTime(String time){
		// A null player means every world is changed; otherwise only the player's world is.
		if(player == null)
        	for(World w: sender.getServer().getWorlds())
        		timeSet(w, time);
		else
			timeSet(player.getWorld(), time);
    }
    
    public void teleportTo(String perm, String... teleported){
		// Three values are read as coordinates only from a player sender. The target is reset to
		// the sender, so a name resolved earlier is ignored, and the coordinates apply in the
		// sender's current world.
		if(teleported.length >= 3 && isSenderPlayer()){
	    	player = setPlayerSender();
	    	if(sender.hasPermission(perm + ".loc")){
	    		double x;
	    		double y;
	    		double z;
	            try{
	        		x = Double.parseDouble(teleported[0]);
	        		y = Double.parseDouble(teleported[1]);
	        		z = Double.parseDouble(teleported[2]);}
	            catch(Exception e){
	            	Display.chat(sender, "Tp.errorLocation");
	            	return;}
	            player.teleport(new Location(player.getWorld(), x, y, z));}
    	}
		else if(teleported.length >= 2 && sender.hasPermission(perm + ".p2p"))
			teleport(teleported[0], teleported[1]);
		else if(player != null)
			teleport(player.getName(), teleported[0]);
    }
    
	public void teleportHere(String name){
		if(player != null){
			if(name.equalsIgnoreCase("all"))
				for(Player p: sender.getServer().getOnlinePlayers()){
					// "all" skips the summoning player and anyone flagged Invisible.
					if(p != player && !(new ExtrasUser(p, ExtrasUser.Extras.Invisible)).exist())
						teleport(p.getName(), player.getName());}
			else
				teleport(name, player.getName());}
	}
    
	public void teleport(String nFrom, String nTo){
		Player pFrom;
		Player pTo;
		boolean found = true;
		pFrom = sender.getServer().getPlayer(nFrom);
		pTo = sender.getServer().getPlayer(nTo);
		// Both names are checked before returning, so the sender is told about each missing
		// player.
		if(pFrom == null){
			Display.chat(sender, "Error.noplayer", "player", nFrom);
			found = false;}
		if(pTo == null){
			Display.chat(sender, "Error.noplayer", "player", nTo);
			found = false;}
		if(found){
			pFrom.teleport(pTo);
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("fromPlayer", pFrom.getName());
			replace.put("toPlayer", pTo.getName());
			Display.chat(pFrom, "Tp.tpP2P", replace);
			if(pFrom != pTo)
		    	Display.chat(pTo, "Tp.tpP2P", replace);
	    	// The sender is told only if it is neither of the two players, which avoids a
	    	// duplicate message.
	    	if(sender != pFrom && sender != pTo)
		    	Display.chat(sender, "Tp.tpP2P", replace);
		}
	}
      
    public void teleportWorld(){
		if(player != null){
			String worlds = "";
			for(World w: sender.getServer().getWorlds())
				worlds += w.getName() + ", ";
			// Cutting at the last comma removes the trailing ", ", so "world, nether, " becomes
			// "world, nether".
			if(worlds.endsWith(", "))
				worlds = worlds.substring(0, worlds.lastIndexOf(","));
			if(args.length < 1){
				sender.sendMessage(Display.Ichat("Tp.worlds") + worlds);
				return;}
			// getWorld gives no usable world for an unknown name, so the exception from the
			// getName call leads to the error branch.
			try{sender.getServer().getWorld(args[0]).getName();}
			catch(Exception e){
				Display.chat(sender, "Tp.errorWorld", "world", args[0]);
				sender.sendMessage(Display.Ichat("Tp.worlds") + worlds);
				return;}
			teleportLoc("geo", "spawn.yml", args[0]);
		}
    }
    
    private void weatherSet(World w, String type, String[] duration){
	    // The frozen flag is kept per world, stored under the world's name.
	    ExtrasUser extrasfile = new ExtrasUser(w.getName(), ExtrasUser.Extras.WorldFrozen);
	    HashMap<String, String> replace = new HashMap<String, String>();
	    replace.put("world", w.getName());
	    if(!type.equals("frozen")){
	    	if(extrasfile.exist() )
	    		Display.chat(sender, "Weather.frozen", replace);
	    	else{
		    	boolean storm = false;
		    	boolean thunder = false;
		    	String disp = "Weather.sunny";
		    	// "storm" is rain plus thunder; any type other than rain or storm clears both and
		    	// reports sunny weather.
		    	if(type.equals("rain") || type.equals("storm")){
			    	storm = true;
			    	if(type.equals("storm"))
				    	thunder = true;
			    	disp = "Weather.badweather";
			    	int wtime = 12000;
			    	if(duration.length >= 1){
			    		replace.put("duration", duration[0]);
				        try{
				        	// The duration is given in minutes and multiplied by 60 seconds and 20
				        	// ticks; for example, 5 gives 6000 ticks, and the default 12000 is ten
				        	// minutes.
				        	wtime = Integer.parseInt(duration[0]) * 60 * 20;
				        	disp += "Duration";}
				        catch(NumberFormatException e){
				        	// After a bad duration the default is still used and the weather
				        	// change goes ahead.
				        	Display.chat(sender, "Weather.notDuration", replace);
				        }
			    	}
			    	w.setWeatherDuration(wtime);
		    	}
		    	w.setStorm(storm);
		    	w.setThundering(thunder);
		    	Display.chat(sender.getServer(), disp, replace);
	    	}
	    }
	    else if(extrasfile.exist()){
	    	extrasfile.remove();
	    	Display.chat(sender.getServer(), "Weather.unfrozen", replace);}
	    else{
	    	extrasfile.add();
	    	Display.chat(sender.getServer(), "Weather.frozen", replace);}
    }
    
    public void setWeather(String type, String[] duration){
    	if(player == null)
        	for(World w: sender.getServer().getWorlds())
        		weatherSet(w, type, duration);
		else
			weatherSet(player.getWorld(), type, duration);
    }
    
	public void teleportLoc(String folder, String filename, String path){
		if(player != null){
			Location loc = new SectionFile(folder, filename, path).getLocation();
			// A spawn without a saved position falls back to the world's own spawn point, with
			// path used as the world name.
			if(loc == null && filename.equals("spawn.yml"))
				loc = sender.getServer().getWorld(path).getSpawnLocation();
			if(loc == null){
				// The file name picks the message family: warps.yml for warps, the sender's name
				// plus .yml for homes, and tpback.yml for back positions.
				if(filename.equals("warps.yml"))
					Display.chat(sender, "Warps.unknownwarp", "warp", path);
				else if(filename.equalsIgnoreCase(sender.getName() + ".yml"))
					Display.chat(sender, "Homes.unknownhome", "home", path);
				else if(filename.equals("tpback.yml")){
					if(sender != player)
						Display.chat(sender, "Tp.unknownbackOther", "player", path);
					else
						Display.chat(sender, "Tp.unknownback");}
    		}
    		else{
    			player.teleport(loc);
    			String textpath = "";
    			HashMap<String, String> replace = new HashMap<String, String>();
    			if(filename.equals("spawn.yml")){
    				replace.put("world", path);
    				textpath = "Spawn.spawn";}
    	    	else if(filename.equals("warps.yml")){
    	    		replace.put("warp", path);
    	    		textpath = "Warps.tpwarp";}
    	    	else if(filename.equalsIgnoreCase(sender.getName() + ".yml")){
    	    		replace.put("home", path);
    	    		textpath = "Homes.tphome";}
    	    	else if(filename.equals("tpback.yml"))
    	    		textpath = "Tp.tpback";
    			Display.chat(player, textpath, replace);
    	    	if(sender != player){
    	    		replace.put("player", player.getName());
    	    		Display.chat(sender, textpath + "Other", replace);}}
    	}
    }
    
	public void setGeoposition(String folder, String filename, String path){
		if(player != null){
			Location loc = this.player.getLocation();
			// The player's current location is saved under path in the given folder and file.
			new SectionFile(folder, filename, path).setLocation(loc);
    		if(filename.equals("spawn.yml")){
    			// For spawn.yml the world's spawn point is also moved to the player's block
    			// coordinates.
    			player.getWorld().setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    			Display.chat(sender, "Spawn.setspawn", "world", path);
    		}
	    	else if(filename.equals("warps.yml"))
	    		Display.chat(sender, "Warps.setwarp", "warp", path);
	    	else if(filename.equalsIgnoreCase(sender.getName() + ".yml"))
	    		Display.chat(sender, "Homes.sethome", "home", path);
    }}
}
