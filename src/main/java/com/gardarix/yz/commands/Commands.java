/*
 * Carries out one server command per instance. Each instance binds the command sender, the
 * argument array and a target player, and then one public method acts on that target and reports
 * through Display message keys. The constructors resolve the target once, from the argument at the
 * given index or else from the sender itself, and many methods do nothing when it stays null. The
 * per-instance replace map gathers placeholder values that later Display calls in the same method
 * read. The static request map keeps pending teleport requests across instances, and persistent
 * state sits in ExtrasUser entries and LocFile locations.
 */
package com.gardarix.yz.commands;

import com.gardarix.yz.bukkit.Display;
import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.bukkit.ExtrasUser.Extras;
import com.gardarix.yz.bukkit.FileManager;
import com.gardarix.yz.bukkit.LocFile;
import com.gardarix.yz.utils.BukkitMaterial;
import com.gardarix.yz.utils.Mob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.TreeType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands
{
	/**
	 * Whoever issued the command; messages about the outcome go back here, and several methods
	 * compare it with player to decide whether to send an extra "Other" message.
	 */
	public CommandSender sender;
	/**
	 * The player the command acts on, resolved by setPlayerUser; it may differ from sender when an
	 * argument names someone else, and it stays null when that name matches no online player.
	 */
	public Player player;
	public String[] args;
	/**
	 * Position in args of the optional target player name; the two-argument constructor leaves it
	 * at 0, so args[0] is read as a name.
	 */
	public int index = 0;
	/**
	 * Starts true and is set false once the missing-player message has been shown, so
	 * setPlayerUser does not go on to report args[index] on an array that is too short.
	 */
	public boolean error = true;
	/**
	 * Placeholder name to value pairs handed to Display; keys pile up across calls within one
	 * method, so a later message can reuse an earlier key such as "player".
	 */
	public HashMap<String, String> replace = new HashMap<String, String>();
	/**
	 * Pending teleport requests keyed by the player who must answer, with the requester's name as
	 * value; it is static so that tpRequest and a later tpAnswer on a different instance see the
	 * same entries, and concurrent because a scheduled task removes entries off the main thread.
	 */
	public static ConcurrentHashMap<Player, String> request = new ConcurrentHashMap<Player, String>();
	/**
	 * Last material parsed by one of the item methods; each call overwrites it.
	 */
	public BukkitMaterial mat = null;
	
	/**
	 * Uses args[index] as the target name when present, so commands with a leading option can put
	 * the player name later in the array.
	 */
	public Commands(final CommandSender sender, final String[] args, final int index)
	{
		this.sender = sender;
		this.args = args;
		this.index = index;
		setPlayerUser();
	}
	
	public Commands(final CommandSender sender, final String[] args)
	{
		this.sender = sender;
		this.args = args;
		setPlayerUser();
	}
	
	/**
	 * Builds an instance with no arguments at all: args stays null and setPlayerUser is not run,
	 * so only methods that take their input as parameters fit this constructor; the target is the
	 * sender when the sender is a player.
	 */
	public Commands(final CommandSender sender)
	{
		this.sender = sender;
		if(this.sender instanceof Player)
			player = (Player) this.sender;
	}
	
	/**
	 * Resolves player with this precedence: a name at args[index], then the sender itself if it is
	 * a player, otherwise a missing-player error. For example, a console running a command with no
	 * arguments gets Error.missingPlayer, and error turns false, so the follow-up noplayer
	 * message, which would index past the end of args, is skipped.
	 */
	public void setPlayerUser()
	{
		if(args.length >= index+1)
			player = sender.getServer().getPlayer(args[index]);
		else if((sender instanceof Player))
			player = (Player) sender;
		else if(error)
		{
			Display.chat(sender, "Error.missingPlayer", "plugin", new FileManager().getPluginName());
			error = false;
		}
		// Reached with player still null either when the named player is offline or after the
		// console case above; only the first case still has error true, so args[index] exists
		// here.
		if(player == null && error)
			Display.chat(sender, "Error.noplayer", "player", args[index]);
	}
	
	/**
	 * Kicks or bans the target and announces it server-wide. cmd picks the variant: "banip" stores
	 * the ban under an IP-derived key, any cmd containing "ban" records a Banned entry, and
	 * "kickall" treats every argument as reason text.
	 */
	public void disconnect(final String cmd)
	{
		if(player != null)
		{
			String kicked = player.getName(); 
			if(cmd.equals("banip"))
				kicked = ".IP" + player.getAddress().getAddress().toString().replace('.', '-').replace('/', '.');
			
			String txt = "kick";
			if(cmd.contains("ban"))
				txt = "ban";
	
			String message = "§4";
			// Custom reason text starts at args[1] because args[0] is the target name, except for
			// kickall where no name precedes it. For example, "bob spam bot" gives "§4spam bot "
			// before trimming.
			if(args.length >= 2 || (args.length >= 1 && cmd.equals("kickall")))
			{
				int init = 1;
				if(cmd.equals("kickall"))
					init = 0;
				for(int i = init; i < args.length; i += 1)
					message += args[i] + " ";
			}
			else
			{
				// Without a custom reason, the configured Admin.kick or Admin.ban text is used,
				// with the issuing player's name or "Admin" for the console filled in.
				if(sender instanceof Player)
					replace.put("admin", sender.getName());
				else
					replace.put("admin", "Admin");
				message = Display.Ichat("Admin."+txt, replace);
			}
			
			// The ban entry stores the reason before the kick, so the stored record exists even
			// though the player is gone right after.
			if(txt.contains("ban"))
				new ExtrasUser(kicked, Extras.Banned).add(message);
			player.kickPlayer(message.trim());
			replace.put("player", player.getName());
			Display.chat(sender.getServer(), "Admin."+txt+"Player", replace);
		}			
	}
	
	/**
	 * Lifts a ban by deleting the Banned entry; an "IP:" prefix is rewritten into the same ".IP."
	 * form that disconnect uses for banip. The placeholder keeps the name as typed.
	 */
	public void unban(String name)
	{
		replace.put("player", name);
		if(name.startsWith("IP:"))
			name = name.replace(".", "-").replace("IP:", ".IP.");
		final ExtrasUser extrasfile = new ExtrasUser(name,Extras.Banned);
		if(extrasfile.exist())
		{
			extrasfile.remove();
			Display.chat(sender.getServer(), "Admin.unban", replace);
		}
		else
			Display.chat(sender, "Error.noplayer", replace);
	}
	
	/**
	 * Toggles one Extras flag for the target: if an entry exists it is removed and its effect
	 * undone, otherwise it is added and the effect applied. Only Float and Invisible have side
	 * effects here; other flags are just stored.
	 */
	public void extras(Extras ex)
	{
		if(player != null)
		{	
			final ExtrasUser extrasfile = new ExtrasUser(player,ex);
			String disp = "enabled";
		    if(extrasfile.exist())
		    {	
		    	// Turning Float off leaves flight on for creative players, since creative mode
		    	// allows flight by itself.
		    	if(ex.equals(Extras.Float) && player.getGameMode() != GameMode.CREATIVE)
		    		player.setAllowFlight(false);
		    	else if(ex.equals(Extras.Invisible))
		           	visiblePlayer(true);
		    	extrasfile.remove();
		    	disp = "disabled";	           
		    }
		    else
		    {
		    	extrasfile.add();
		           if(ex.equals(Extras.Float))
		           	player.setAllowFlight(true);
		           else if(ex.equals(Extras.Invisible))
		           	visiblePlayer(false);
		    }
		    replace.put("extras", ex.name());
		    Display.chat(player, "Extras." + disp, replace);
		    if(sender != player)
		    {
		    	replace.put("player", player.getName());
		    	Display.chat(sender, "Extras."+disp+"Other", replace);
		    }
		}
	}
		
	/**
	 * Refreshes visibility for the target across every online player: the target is made unable to
	 * see other players flagged invisible, and when the target itself is flagged, every online
	 * player is shown or hidden the target according to see.
	 */
	public void visiblePlayer(boolean see)
	{
		Player invisible = null;
		for(final Player online : player.getServer().getOnlinePlayers())
		{
			if(online != player && new ExtrasUser(online, Extras.Invisible).exist())
				player.hidePlayer(online);
			if(new ExtrasUser(player, Extras.Invisible).exist())
				invisible = player;
			if(invisible != null)
			{
				if(see)
				{
					online.showPlayer(invisible);
					online.canSee(invisible);
				}
				else
					online.hidePlayer(invisible);
			}
		}
	}
	
	/**
	 * Equips a full armor set named by args[0] as a material prefix, e.g. "iron" yields
	 * IRON_BOOTS, IRON_LEGGINGS, IRON_CHESTPLATE and IRON_HELMET. The array order matches what
	 * setArmorContents expects, boots first.
	 */
	public void giveArmor()
	{
		if(player != null)
		{	
			ItemStack[] armor = null;
			try
			{
				armor = new ItemStack[] { new ItemStack(Material.valueOf(args[0].toUpperCase()+"_BOOTS")),
						new ItemStack(Material.valueOf(args[0].toUpperCase()+"_LEGGINGS")),
						new ItemStack(Material.valueOf(args[0].toUpperCase()+"_CHESTPLATE")),
						new ItemStack(Material.valueOf(args[0].toUpperCase()+"_HELMET")) };
			}
			catch(Exception e)
			{
				// Material.valueOf throws for an unknown prefix; "del" also lands here, because no
				// "DEL_BOOTS" exists, and is then handled below with armor left null.
				if(!args[0].equalsIgnoreCase("del"))
					Display.chat(sender, "Items.unknownarmor", "armor", args[0]);
			}
			if(armor != null || args[0].equalsIgnoreCase("del"))
			{
				// A null armor array means "del", which clears every armor slot.
				player.getInventory().setArmorContents(armor);
				String value = "setArmor";
				if(args[0].equalsIgnoreCase("del"))
					value = "delArmor";
				replace.put("armor", args[0]);
				Display.chat(player, "Items." + value, replace);
				if(sender != player)
				{
					replace.put("player", player.getName());
					Display.chat(sender, "Items."+value+"Other", replace);
				}
			}
		}
	}

	/**
	 * Gives args[0] as an item with an optional count in args[1]; a count that does not parse
	 * aborts before anything is given.
	 */
	public void giveItem()
	{
		mat = new BukkitMaterial(sender, args[0], true);
		if(player != null && mat.exist())
		{
			int cnt = 1;
			if(args.length >= 2)
				try
				{
					cnt = Integer.parseInt(args[1]);
				}
				catch(Exception e)
				{
					Display.chat(sender, "Items.errorQuantity");
					return;
				}
			final ItemStack stack = new ItemStack(mat.material, cnt, mat.data);
			replace.put("amount", String.valueOf(cnt));
			replace.put("material", mat.material.toString());
			if(sender != player)
			{
				if(sender instanceof Player)
					replace.put("sender", sender.getName());
				else
					replace.put("sender", "Admin");
				Display.chat(player, "Items.giveByOther", replace);
				// The "sender" key is dropped before the confirmation to the sender so that
				// message is built only from the remaining keys plus "player".
				replace.remove("sender");
				replace.put("player", player.getName());
				Display.chat(sender, "Items.giveOther", replace);
			}
			else
				Display.chat(player, "Items.give", replace);
			player.getInventory().addItem(stack);
			player.updateInventory();
		}
	}
	
	/**
	 * Adds an enchantment by name to the held item. The level comes from values[1]; any value
	 * outside 0 to 10 falls back to 1, so "sharpness 50" gives level 1. An unknown name or a
	 * non-number lands in the catch and shows Items.errorEnchant.
	 */
	public void enchantItem(String... values)
	{
		int level = 1;
		try
		{
			if(values.length >= 2)
				level = Integer.parseInt(values[1]);
			if(level < 0 || level > 10)
				level = 1;
			player.getItemInHand().addUnsafeEnchantment(Enchantment.getByName(values[0].toUpperCase()), level);
			Display.chat(player, "Items.enchantSuccess");
		}
		catch(Exception e)
		{
			Display.chat(player, "Items.errorEnchant");
		}
	}
	
	/**
	 * Puts a block on the target's head, or clears the helmet with "del". stack starts as the
	 * current helmet, so a rejected material writes the same helmet back unchanged.
	 */
	public void setHat()
	{
		if(player != null)
		{
			ItemStack stack = player.getInventory().getHelmet();
			if(args[0].equalsIgnoreCase("del"))
			{
				stack = null;
				Display.chat(player, "Items.delHat");
				if(sender != player)
					Display.chat(sender, "Items.delHatOther", "player", player.getName());
			}
			else
			{			
				if(!args[0].equalsIgnoreCase("hand"))
					mat = new BukkitMaterial(sender, args[0], true);
				else
					mat = new BukkitMaterial(sender, player.getItemInHand().getType() + ":" + player.getItemInHand().getData().getData(), true);
				// Only materials with an id below 256 are accepted as hats.
				if(mat.exist() && mat.material.getId()<256)
				{
					stack = new ItemStack(mat.material, 1, mat.data);
					replace.put("hat", mat.material.toString());
					Display.chat(player, "Items.setHat", replace);
					if(sender != player)
					{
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
	 * Joins the arguments after the first into one string and turns '&' into '§' so colour codes
	 * can be typed. For example {"name", "&aBig", "Sword"} becomes "§aBig Sword".
	 */
	private String setName(String... args)
	{
		String name = "";
		for(int i = 1; i < args.length; i++)
			name += args[i] + " ";
		name = name.replace("&", "§").trim();
		return name;
	}
	
	/**
	 * Edits the written book held by the target: "edit" turns it back into a writable book, while
	 * "author" or "title" followed by text sets that field. The meta read beforehand is written
	 * back at the end in every branch.
	 */
	public void setBook(String... args)
	{
		if(player.getItemInHand().getType() == Material.WRITTEN_BOOK)
		{
			final BookMeta meta = (BookMeta) player.getItemInHand().getItemMeta();
			if(args[0].equalsIgnoreCase("edit"))
			{
				player.getItemInHand().setType(Material.BOOK_AND_QUILL);
				Display.chat(sender, "Items.reeditBook");
			}
			else if(args.length > 1)
			{
				if(args[0].equalsIgnoreCase("author")) meta.setAuthor(setName(args));
				else if(args[0].equalsIgnoreCase("title")) meta.setTitle(setName(args));
				Display.chat(sender, "Items.modifiedBook");
			}
			else
				Display.chat(sender, "Items.noAuthorOrTitle");
			player.getItemInHand().setItemMeta(meta);
		}
		else
			Display.chat(sender, "Items.notBook");
	}
	
	/**
	 * Sets the held item's display name or replaces its whole lore with a single line built from
	 * the remaining arguments.
	 */
	public void setItemMeta(String... args)
	{
		final ItemMeta meta = player.getItemInHand().getItemMeta();
		if(args[0].equalsIgnoreCase("name"))
			meta.setDisplayName(setName(args));
		else if(args[0].equalsIgnoreCase("lore"))
		{
			final List<String> lore = new ArrayList<String>();
			lore.add(setName(args));
			meta.setLore(lore);
		}
		player.getItemInHand().setItemMeta(meta);
		Display.chat(sender, "Items.setMeta");
	}

	/**
	 * Swaps the held item for a new stack of the same type and amount with a different data value,
	 * e.g. data "14" on a wool stack gives "WOOL:14" to BukkitMaterial. The new stack starts
	 * without the old item's meta.
	 */
	public void setColorItem(String data)
	{
		mat = new BukkitMaterial(sender, player.getItemInHand().getType()+":"+data, true);
		if(mat.exist())
			player.getInventory().setItemInHand(new ItemStack(mat.material, player.getItemInHand().getAmount(), mat.data));
	}
	
	/**
	 * With no argument, fills the held stack to 64; otherwise adds the given amount and sends
	 * anything past the stack limit to the inventory.
	 */
	public void giveMoreItem(String... quantity)
	{
		final ItemStack hand = player.getItemInHand();
		if(hand != null && hand.getType() != Material.AIR)
		{
			int toAdd = 64;
			if(quantity.length == 0)
				hand.setAmount(toAdd);
			else
			{
				try
				{
					toAdd = Integer.parseInt(quantity[0]);
				}
				catch(Exception e)
				{
					Display.chat(sender, "Items.errorQuantity");
					return;
				}
				// Overflow example: holding 50 with toAdd 20 and a maximum of 64 puts 6 into a new
				// inventory stack and sets the hand to 64.
				if(hand.getAmount() + toAdd > hand.getMaxStackSize())
				{
					int inInventory = hand.getAmount() + toAdd - hand.getMaxStackSize();
					hand.setAmount(hand.getMaxStackSize());
					player.getInventory().addItem(new ItemStack(hand.getType(), inInventory, hand.getData().getData()));
				}
				else
					hand.setAmount(hand.getAmount() + toAdd);
			}
			// The message reports the amount requested, not the amount that ended up in hand.
			replace.put("amount", String.valueOf(toAdd));
			replace.put("item", hand.getType().toString());
			Display.chat(player, "Items.moreItems", replace);
		}
		else
			Display.chat(sender, "Items.errorHolding");
	}
	
	/**
	 * Restores the held item to full durability, but only for ids that canRepair accepts;
	 * durability 0 means undamaged.
	 */
	public void repairItem()
	{
		final ItemStack stack = player.getItemInHand();
		String type;
		if(stack != null && canRepair(stack.getTypeId()))
		{
			stack.setDurability((short) 0);
			player.playSound(player.getLocation(), Sound.ANVIL_USE, 1.0F, 1.0F);
			type = "repair";
		}
		else
			type = "errorRepair";
		Display.chat(player, "Items."+type, "type", stack.getType().toString());
	}
	
	public void repairAllItems()
	{
		if(player != null)
		{
			// Inventory items are filtered by canRepair, while every worn armor piece is reset
			// without that check.
			for(final ItemStack item : player.getInventory().getContents())
				if(item != null && canRepair(item.getTypeId()))
					item.setDurability((short) 0);
			for(final ItemStack item : player.getInventory().getArmorContents())
				if(item != null)
					item.setDurability((short) 0);
			player.playSound(player.getLocation(), Sound.ANVIL_USE, 1.0F, 1.0F);
			Display.chat(player, "Items.repairAll");
			if(sender != player)
				Display.chat(sender, "Items.repairAllOther", "player", player.getName());
		}
	}
	
	/**
	 * Tells whether an item id falls in one of five fixed inclusive ranges, 256–259, 267–279,
	 * 283–286, 290–294 and 298–317. The list is rebuilt on every call.
	 */
	public boolean canRepair(int id)
	{
		final List<Integer> repairList = new LinkedList<Integer>();
		for(int i = 256; i <= 259; i++)
			repairList.add(i);
		for(int i = 267; i <= 279; i++)
			repairList.add(i);
		for(int i = 283; i <= 286; i++)
			repairList.add(i);
		for(int i = 290; i <= 294; i++)
			repairList.add(i);
		for(int i = 298; i <= 317; i++)
			repairList.add(i);
		return repairList.contains(id);
	}

	/**
	 * Clears part of the target's inventory chosen by args[0]: all, bar (slots 0–8), main (slots
	 * 9–35), armor, or hand. Unknown words clear nothing but still send the Items.clearInv
	 * message.
	 */
	public void clearInventory()
	{	
		if(player != null)
		{
			String msg = "Items.clearInv";
			if(args[0].equalsIgnoreCase("all"))
			{
				msg = "Items.clearAll";
				player.getInventory().clear();
				player.getInventory().setArmorContents(null);
			}
			else if(args[0].equalsIgnoreCase("bar"))
				for(int i = 0; i < 9; i++)
					player.getInventory().setItem(i, null);
			else if(args[0].equalsIgnoreCase("main"))
				for(int i = 9; i < 36; i++)
					player.getInventory().setItem(i, null);
			else if(args[0].equalsIgnoreCase("armor"))
			{
				msg = "Items.delArmor";
				player.getInventory().setArmorContents(null);
			}
			else if(args[0].equalsIgnoreCase("hand"))
				player.getInventory().setItemInHand(null);
			Display.chat(player, msg);
			if(sender != player)
				Display.chat(sender, msg+"Other", "player", player.getName());
		}
	}
		
	/**
	 * args[0] is the kit name, and the rest are material strings stored as one semicolon-joined
	 * value, e.g. "stone wood" gives "stone;wood;". With "add" as args[1], the entries after it
	 * are appended to the kit already stored instead of replacing it.
	 */
	public void setKit(String... args)														// Saves a kit from a list of items (material:data)
	{						
		String kit = "";
		String incorrect = "";
		int init = 1;
		final LocFile sf = new LocFile("kits.yml", args[0]);
		if(args[1].equalsIgnoreCase("add"))
		{
			init = 2;
			if(sf.getFile().get(sf.path.toLowerCase()) != null)
				kit = sf.getFile().getString(sf.path.toLowerCase());
		}
		for(int i = init; i < args.length; i++)
		{
			// Entries that BukkitMaterial rejects are left out of the kit and listed back to the
			// sender as a comma-separated string.
			mat = new BukkitMaterial(sender, args[i], false);
			if(mat.exist())
				kit += args[i] + ";";
			else
				incorrect += args[i] + ", ";				
		}
		// The kit is saved even if every entry was rejected, in which case its value is empty.
		sf.getFile().set(sf.path.toLowerCase(), kit);
		sf.saveFile();
		final HashMap<String, String> replace = new HashMap<String, String>();
		replace.put("kit", sf.path);
		if(incorrect.endsWith(", "))
			incorrect = incorrect.substring(0, incorrect.lastIndexOf(", "));
		if(!incorrect.equals(""))
		{
			replace.put("incorrect", incorrect);
			Display.chat(sender, "Kits.setSemiKit", replace);
		}
		else
			Display.chat(sender, "Kits.setkit", replace);
	}
	
	/**
	 * Looks the kit up under its lowercased name and gives one item for each stored entry that
	 * still parses.
	 */
	public void getKit(String kit)																// Gives a kit to the player
	{
		if(player != null)
		{
			final LocFile sf = new LocFile("kits.yml", kit);
			HashMap<String, String> replace = new HashMap<String, String>();
			replace.put("kit", sf.path);
			if(sf.getFile().get(sf.path.toLowerCase()) != null)
			{	
				final String[] items = sf.getFile().getString(sf.path.toLowerCase()).split(";");
				for(int i = 0; i < items.length; i++)
				{					
					mat = new BukkitMaterial(sender, items[i], false);
					if(mat.exist())
						player.getInventory().addItem(new ItemStack(mat.material, 1, mat.data));
				}		 
				Display.chat(player, "Kits.getkit", replace);
				if(sender != player)
				{
					replace.put("player", player.getName());
					Display.chat(sender, "Kits.getkitOther", replace);
				}
				player.updateInventory();
			}
			else
				Display.chat(player, "Kits.unknownkit", replace);
		}
	}
	
	/**
	 * Removes living entities matching name[0] and reports how many went. The scope is the
	 * target's world, or every world when there is no target. "all" or a mob name matches any
	 * non-player of that type, "animal" matches Animals and "monster" matches Monster; with no
	 * argument the type is "all".
	 */
	public void killmob(String... name)
	{
		List<LivingEntity> mobs = new ArrayList<LivingEntity>();
		if(player == null)
			for(final World w : sender.getServer().getWorlds())
				mobs.addAll(w.getLivingEntities());
		else
			mobs.addAll(player.getWorld().getLivingEntities());
		
		String type = "all";
		int count = 0;
		if(name.length >= 1)
			type = name[0];
		final Mob mob = Mob.fromName(type);
		for(LivingEntity entity : mobs)																		  		// Pour chaque entite *vivante* du monde
		{
			// The mob name is compared with entity.getType() as text, ignoring case, so the name
			// Mob holds must match the EntityType constant name.
			if(((type.equalsIgnoreCase("all") || (mob != null && entity.getType().toString().equalsIgnoreCase(mob.getName())))	// Si l'entite correspond a celle demandee par le joueur
					&& !(entity instanceof Player))  																	// et si ce n'est pas un joueur
				|| (type.equalsIgnoreCase("animal") && (entity instanceof Animals)))															// ou si c'est un animal et que l'option animal est activee
			{
				entity.remove();																		// on l'efface
				count++;																			// un compteur avec le nombre de mobs supprimes
			}
			else if((type.equalsIgnoreCase("monster") && (entity instanceof Monster)))
			{
				entity.remove();																		// on l'efface
				count++;																			// un compteur avec le nombre de mobs supprimes
			}
		}
		replace.put("mob", type);
		replace.put("amount", String.valueOf(count));
		Display.chat(sender, "Mobs.kill", replace);																	// le message final avec le nombre de mobs et de mobs supprimes
	}
	
	/**
	 * Changes the mob type of the spawner block the target is looking at, up to 256 blocks away.
	 */
	public void setmob(final String name)
	{
		final Block b = player.getTargetBlock(null, 256);											// Recuperation du block vise
		if(b.getType() != Material.MOB_SPAWNER)  													// Si ce n'est pas un mob spawner
			Display.chat(sender, "Mobs.notSpawner");						// on le dit
		else																						// Sinon
			if(Mob.fromName(name) == null)								// et si le type d'entite n'est pas connue
				Display.chat(sender,"Mobs.error", "mob", name);		// on le dit
			else																					// Sinon
			{
				final CreatureSpawner spawner = (CreatureSpawner) b.getState();							// Alors on recupere l'etat du spawner dans une variable
				spawner.setCreatureTypeByName(Mob.fromName(name).getName());					// Puis on change son type
				spawner.update();																	// Enfin on met a jour l'etat du spawner dans le monde
				Display.chat(sender, "Mobs.setSpawner", "mob", name);
			}
	}
	
	/**
	 * Spawns name[1] entities of type name[0] (default 1; a bad count also gives 1) one block
	 * above the block the target looks at.
	 */
	public void spawnmob(String... name)
	{
		int nb = 1;
		try
		{
			nb = Integer.parseInt(name[1]);															// on recupere le nombre d'entites demande par le joueur
		}
		catch(Exception e)
		{
		}
		replace.put("mob", name[0]);
		final Mob mob = Mob.fromName(name[0]);
		if(mob == null)
			Display.chat(sender,"Mobs.error", replace);					// Si aucune correspondance n'est trouvee, erreur
		else
		{
			final EntityType entMob = mob.getEntity();
			boolean spawned = true;
			final Location loc = player.getTargetBlock(null, 100).getLocation().add(0, 1, 0); // on passe le Location sur le block vise + 1 block au dessus
			// nb does not change during the loop, so the spawn-limit check decides on the first
			// pass. Either all nb are spawned or none, e.g. 100 animals against a limit of 15
			// spawns nothing.
			for(int i = 0; i < nb && spawned; i++)
			{
				if(mob.isAnimal() && nb > player.getWorld().getAnimalSpawnLimit())
				{
					Display.chat(sender, "Mobs.limit");
					spawned = false;
				}
				else if(mob.isMonster() && nb > player.getWorld().getMonsterSpawnLimit())
				{
					Display.chat(sender, "Mobs.limit");
					spawned = false;
				}
				else
					player.getWorld().spawnEntity(loc, entMob);
			}
			if(spawned)
			{
				replace.put("amount", String.valueOf(nb));
				Display.chat(sender, "Mobs.spawn", replace);
			}
		}
	}
	
	/**
	 * Reports the target's block coordinates, world and compass facing.
	 */
	public void getLocation()
	{
		if(player != null)
		{
			final Location loc = player.getLocation();
			final String pos = loc.getBlockX()+" X, "+loc.getBlockY()+" Y, "+loc.getBlockZ()+" Z"+" ["+loc.getWorld().getName()+"]";
			final String[] facing = {"S", "SO", "O", "NO", "N", "NE", "E", "SE"};
			// Shifts the yaw by half a sector so each of the eight 45° sectors is centred on its
			// direction, then wraps into 0–360. For example, yaw −90 becomes 292.5, and (int)
			// 292.5 / 45 = 6 picks "E".
			double yaw = (loc.getYaw()+22.5)%360;
			if(yaw < 0)
				yaw += 360;
			replace.put("pos", pos);
			replace.put("facing", facing[(int) yaw/45]);
			if(sender != player)
			{
				replace.put("player", player.getName());
				Display.chat(sender, "Player.geoposOther", replace);
			}
			else
				Display.chat(player, "Player.geopos", replace);
		}
	}
	
	/**
	 * "heal" restores full health and a food level of 20; any other type sets health to 0. The
	 * type also picks the message key.
	 */
	public void setHealth(String type)
	{
		if(player != null)
		{
			if(type.equals("heal"))
			{
				player.setHealth(player.getMaxHealth());
				player.setFoodLevel(20);
			}
			else
				player.setHealth(0);
			Display.chat(player, "Player."+type);
			if(sender != player)
				Display.chat(sender, "Player."+type+"Other", "player", player.getName());
		}
	}	
	
	/**
	 * Sets the target's game mode from a number or a GameMode name in args[0]; with no argument it
	 * steps to the next mode. An argument that is neither keeps the current mode. Any value above
	 * 2 wraps to 0, so stepping from mode 2 gives 0.
	 */
	public void setMode()
	{
		if(player != null)
		{
			int current = player.getGameMode().getValue();
			if(args.length >= 1)
			{
				try
				{
					current = Integer.parseInt(args[0]);
				}
				catch(Exception e)
				{
					try
					{
						current = GameMode.valueOf(args[0].toUpperCase()).getValue();
					}
					catch(Exception e1)
					{
					}
				}
			}
			else
				current++;
			if(current > 2)
				current = 0;
			player.setGameMode(GameMode.getByValue(current));
			// A gamemode change can turn flight off, so a player flagged Float gets flight back.
			if(new ExtrasUser(player,Extras.Float).exist())
				player.setAllowFlight(true);
			replace.put("extras", player.getGameMode().name());
			Display.chat(player, "Extras.enabled", replace);
			if(sender != player)
			{
				replace.put("player", player.getName());
				Display.chat(sender, "Extras.enabledOther", replace);
			}
		}
	}
		
	/**
	 * Shows the sender the target's inventory. Because the sender differs from the target here,
	 * the cast treats the sender as a player.
	 */
	public void openInventory()
	{
		if(player != null)
		{
			if(sender != player)
				((Player) sender).openInventory(player.getInventory());
			else
				Display.chat(sender, "Player.ownInventory");
		}
	}
	
	/**
	 * Sends args[1..] as a message from the sender to the target, and copies it to every other
	 * online player who has the SpyMsg flag. '$' and '\' are replaced with spaces before the text
	 * becomes a placeholder value.
	 */
	public void privateMessage()
	{
		if(player != null)
		{
			String msg = "";
			if(sender instanceof Player)
				replace.put("sender", sender.getName());
			else
				replace.put("sender", "Admin");
			for(int i = 1; i < args.length; i++)
				msg += args[i] + " ";
			msg = msg.trim().replace('$', ' ').replace('\\', ' ');
			replace.put("msg", msg);
			replace.put("receiver", player.getName());
			Display.chat(sender, "Player.privateMsg", replace);
			if(sender != player)
				Display.chat(player, "Player.privateMsg", replace);
			for(final Player spy : sender.getServer().getOnlinePlayers())
				if(spy != sender && spy != player)
					if(new ExtrasUser(spy, Extras.SpyMsg).exist())
						Display.chat(spy, "Player.privateMsg", replace);
		}
	}
		
	/**
	 * Grows a tree of the named TreeType one block above the targeted block. Only the first two
	 * underscore-separated parts are kept, so "big_tree_x" becomes "BIG_TREE". An unknown name
	 * throws from valueOf and gets Tree.unknowntree; Tree.error covers a tree the world refuses to
	 * generate.
	 */
	public void spawnTree(String name)
	{
		final Block b = player.getTargetBlock(null, 256);
		Location loc = new Location(player.getWorld(), b.getX(), b.getY()+1, b.getZ());
		replace.put("tree", name);
		String[] ctree = name.split("_");
		if(ctree.length > 1)
			name = ctree[0] + "_" + ctree[1];
		name = name.toUpperCase();
		try
		{
            final TreeType tree = TreeType.valueOf(name);
            if(player.getWorld().generateTree(loc, tree))
            	Display.chat(sender, "Tree.spawn", replace);
            else
            	Display.chat(sender, "Tree.error", replace);
		}
		catch(Exception e)
		{
			Display.chat(sender, "Tree.unknowntree", replace);
		}
	}	
	
	/**
	 * Maps day, night, dusk and dawn to fixed tick values, or else parses a tick number. Text that
	 * is neither leaves the world's current time, which is then written back unchanged.
	 */
	private void timeSet(World w, String args)
	{
		long newtime = w.getTime();
		if(args.equalsIgnoreCase("day")) newtime = 0;				// jour
		else if(args.equalsIgnoreCase("night")) newtime = 14000L;	// nuit
		else if(args.equalsIgnoreCase("dusk")) newtime = 12500L;	// crepuscule
		else if(args.equalsIgnoreCase("dawn")) newtime = 23000L;	// aube
		else
		{
			try
			{
				newtime = Integer.parseInt(args);
			}
			catch(Exception e)
			{
			}
		}
		w.setTime(newtime);
	}
	
	/**
	 * With no target player, every world's time is set; otherwise only the target's world.
	 */
	public void setTime(String time)
	{
		if(player == null)
			for(final World w : sender.getServer().getWorlds())
				timeSet(w, time);
		else
			timeSet(player.getWorld(), time);
	}	
	
	/**
	 * Picks a teleport form by argument count and permission: three coordinates with perm.loc move
	 * the sending player, two names with perm.p2p move the first player to the second, and
	 * otherwise the target goes to the player named in teleported[0]. Checks run in that order, so
	 * a sender holding both permissions and giving three arguments is taken as coordinates.
	 */
	@SuppressWarnings("deprecation")
	public void teleportTo(String perm, String... teleported)												// Teleport
	{
		if(teleported.length >= 3 && sender instanceof Player && sender.hasPermission(perm+".loc"))
		{	// /teleport x y z
			// Coordinates always move the sender, overriding any target resolved from the
			// arguments.
			player = (Player) sender;
			try
			{
				player.teleport(new Location(player.getWorld(), Double.parseDouble(teleported[0]), Double.parseDouble(teleported[1]), Double.parseDouble(teleported[2])));
			}
			catch(Exception e)
			{
				Display.chat(sender, "Tp.errorLocation");
			}
		}
		else if(teleported.length >= 2 && sender.hasPermission(perm+".p2p"))
		{	// /teleport player1 player2
			teleport(teleported[0], teleported[1]);														// teleportation entre 2 personnes
		}
		else if(player != null)
		{	// /teleport player1
			teleport(player.getName(), teleported[0]);													// teleportation du joueur jusqu'a la personne indiquee
		}
	}
	
	/**
	 * Brings the named player, or with "all" every other online player not flagged invisible, to
	 * the sender's position. Both forms go through teleport by name.
	 */
	public void teleportHere(String name)
	{
		if(name.equalsIgnoreCase("all"))																// /tphere all
		{
			for(final Player p : sender.getServer().getOnlinePlayers()) 								// pour tous les joueurs
				if(p != sender && !new ExtrasUser(p, Extras.Invisible).exist())
					teleport(p.getName(), sender.getName());											// on teleporte
		}
		else	                                                     									// /tphere player
			teleport(name, sender.getName());															// on teleporte celui desire
	}
	
	/**
	 * Answers the request addressed to the sender. "accept" pulls the requester to the sender, and
	 * any other word denies it. The entry is removed either way, and a requester who has gone
	 * offline only triggers Error.noplayer.
	 */
	public void tpAnswer(String args)
	{
		if(!request.containsKey(sender))
			Display.chat(sender, "Tp.noRequest");
		else
		{
			player = sender.getServer().getPlayer(request.get(sender));
			if(args.equalsIgnoreCase("accept"))
			{
				if(player != null)
					teleport(player.getName(), sender.getName());
				else
					Display.chat(sender, "Error.noplayer", "player", request.get(sender));
				request.remove(sender);
			}
			else
			{
				Display.chat(sender, "Tp.requestDenied", "player", request.get(sender));
				if(player != null)
					Display.chat(player, "Tp.requestDeniedByPlayer", "player", sender.getName());
				request.remove(sender);
			}
		}
	}	
	
	/**
	 * Records a teleport request from the sender to the target, refusing requests to oneself and a
	 * second request while one is already pending for that target.
	 */
	public void tpRequest()
	{
		if(player != null)
		{
			if(player == sender)
				Display.chat(sender, "Tp.requestToYou");
			else if(request.containsKey(player))
			{
				Display.chat(sender, "Tp.alreadyRequested", "player", player.getName());
			}
			else
			{
				request.put(player, sender.getName());
				Display.chat(sender, "Tp.sendRequest", "player", player.getName());
				Display.chat(player, "Tp.requestReceived", "player", sender.getName());
				// Expires the request after two minutes (2 × 60000 ms) on an async task. The
				// two-argument remove deletes the entry only if it still holds this requester, so
				// a request that was answered, or replaced by a newer one, is left alone.
				sender.getServer().getScheduler().runTaskAsynchronously(new FileManager().getPlugin(), new Runnable()
				{
					@Override
					public void run() 
					{
						try
						{
							Thread.sleep(2*60000);
							if(request.remove(player, sender.getName()) && ((Player) sender).isOnline())
								Display.chat(sender, "Tp.requestCancelled", "player", player.getName());
						}
						catch(Exception e)
						{
						}
					}
				});
			}
		}
		
	}
	
	/**
	 * Moves the player named nFrom to the player named nTo. Each unknown name is reported
	 * separately before giving up. The confirmation goes to both players, and to the sender only
	 * when the sender is neither of them.
	 */
	public void teleport(String nFrom, String nTo)
	{
		boolean found = true;
		final Player pFrom = sender.getServer().getPlayer(nFrom);
		final Player pTo = sender.getServer().getPlayer(nTo);
		if(pFrom == null)
		{
			Display.chat(sender, "Error.noplayer", "player", nFrom);
			found = false;
		}
		if(pTo == null)
		{
			Display.chat(sender, "Error.noplayer", "player", nTo);
			found = false;
		}
		if(found)
		{	
			pFrom.teleport(pTo);
			replace.put("fromPlayer", pFrom.getName());
			replace.put("toPlayer", pTo.getName());
			Display.chat(pFrom, "Tp.tpP2P", replace);
			if(pFrom != pTo)
				Display.chat(pTo, "Tp.tpP2P", replace);
			if(sender != pFrom && sender != pTo)
				Display.chat(sender, "Tp.tpP2P", replace);
		}
	}
	
	/**
	 * With no argument, lists the server's worlds as "a, b"; with a world name, sends the target
	 * to that world's spawn through tpSpawn.
	 */
	public void teleportWorld()
	{		
		if(player != null)
		{
			String worlds = "";
			for(final World w : sender.getServer().getWorlds())
				worlds += w.getName() + ", ";
			if(worlds.endsWith(", "))
				worlds = worlds.substring(0, worlds.lastIndexOf(","));
			if(args.length < 1) 														// /world
				sender.sendMessage(Display.Ichat("Tp.worlds") + worlds);		// display the world list
			else
			{
				try
				{
					// getWorld returns null for an unknown name, so getName throws and the catch
					// shows the error and the world list.
					sender.getServer().getWorld(args[0]).getName();			// test if world exist
					tpSpawn(args[0]);			// Teleport to spawn of world
				}
				catch(Exception e)
				{
					Display.chat(sender, "Tp.errorWorld", "world", args[0]);
					sender.sendMessage(Display.Ichat("Tp.worlds") + worlds);
				}
			}
		}
	}
	
	/**
	 * "frozen" toggles a WorldFrozen entry keyed by the world name; while that entry exists, any
	 * other weather change is refused. Rain or storm run for duration[0] minutes converted to
	 * ticks, e.g. 5 gives 5 × 60 × 20 = 6000, or 12000 ticks when there is no duration or it does
	 * not parse.
	 */
	private void weatherSet(World w, String type,  String[] duration)
	{
		final ExtrasUser extrasfile = new ExtrasUser(w.getName(),Extras.WorldFrozen);
		replace.put("world", w.getName());
		if(!type.equals("frozen"))
		{
			if(extrasfile.exist())
				Display.chat(sender, "Weather.frozen", replace);
			else
			{
				boolean storm = false;
				boolean thunder = false;
				String disp = "Weather.sunny";
				if(type.equals("rain") || type.equals("storm"))
				{
					storm = true;
					if(type.equals("storm"))
						thunder = true;
					disp = "Weather.badweather";
					int wtime = 12000;
					if(duration.length >= 1)
					{
						replace.put("duration", duration[0]);
						try
						{
							wtime = Integer.parseInt(duration[0])*60*20;
							disp += "Duration";
						}
						catch(NumberFormatException e)
						{
							Display.chat(sender, "Weather.notDuration", replace);
						}
					}
					// The duration is only set for rain and storm; "sunny" and any other type just
					// clear storm and thunder.
					w.setWeatherDuration(wtime);
				}
				w.setStorm(storm);
				w.setThundering(thunder);
				Display.chat(sender.getServer(), disp, replace);
			}
		}
		else
		{
			if(extrasfile.exist())
			{
				extrasfile.remove();
				Display.chat(sender.getServer(), "Weather.unfrozen", replace);
			}
			else
			{
				extrasfile.add();
				Display.chat(sender.getServer(), "Weather.frozen", replace);
			}
		}
	}
	
	/**
	 * Like setTime, applies to every world when there is no target player, otherwise only to the
	 * target's world.
	 */
	public void setWeather(String type, String[] duration)
	{
		if(player == null)
			for(final World w : sender.getServer().getWorlds())
				weatherSet(w, type, duration);
		else
			weatherSet(player.getWorld(), type, duration);
	}	

	/**
	 * Stores the target's current location under path in folder/filename. The file name picks the
	 * confirmation: spawn.yml, warps.yml, or the sender's own home file. Saving a spawn under a
	 * name other than "default" also moves the current world's built-in spawn to that block.
	 */
	public void setPosition(String folder, String filename, String path)
	{	
		final Location loc = player.getLocation();	
		final LocFile sf = new LocFile(folder, filename, path);
		sf.setLocation(loc);
		if(filename.equals("spawn.yml"))
		{
			if(path.equalsIgnoreCase("default"))
				Display.chat(sender, "Spawn.setdefaultspawn");
			else
			{
				player.getWorld().setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
				Display.chat(sender, "Spawn.setspawn", "world", path);
			}
		}
		else if(filename.equals("warps.yml"))
			Display.chat(sender, "Warps.setwarp", "warp", path);
		else if(filename.equalsIgnoreCase(sender.getName()+".yml"))
			Display.chat(sender, "Homes.sethome", "home", path);
	}	

	/**
	 * Uses the location saved as the "default" spawn, falling back to the built-in spawn of the
	 * target's current world when none was saved.
	 */
	public void tpDefaultSpawn()
	{
		if(player != null)
		{
			Location loc = new LocFile("geo", "spawn.yml", "default").getLocation();
			if(loc == null)
				loc = sender.getServer().getWorld(player.getWorld().getName()).getSpawnLocation();
			player.teleport(loc);
			Display.chat(player, "Spawn.defaultspawn");
			if(sender != player)
				Display.chat(sender, "Spawn.defaultspawnOther", "player", player.getName());
		}
	}	
	
	/**
	 * path is a world name. A spawn saved for it wins over that world's built-in spawn; the move
	 * and messages go through teleport(Location, ...).
	 */
	public void tpSpawn(String path)
	{
		Location loc = new LocFile("geo", "spawn.yml", path).getLocation();
		if(loc == null)
			loc = sender.getServer().getWorld(path).getSpawnLocation();
		teleport(loc, "Spawn.spawn", path, "world");	
	}
	
	public void tpSpawn()
	{	
		if(player != null)
			tpSpawn(player.getWorld().getName());
	}
					
	/**
	 * Returns the target to the location stored under their name in tpback.yml, or reports that
	 * none is stored.
	 */
	public void tpBack()
	{
		if(player != null)
		{
			Location loc = new LocFile("geo", "tpback.yml", player.getName()).getLocation();
			if(loc == null)
			{
				if(sender != player)
					Display.chat(sender, "Tp.unknownbackOther", "player", player.getName());
				else
					Display.chat(sender, "Tp.unknownback");
			}
			else
			{
				player.teleport(loc);
				Display.chat(player, "Tp.tpback");
				if(sender != player)
					Display.chat(sender, "Tp.tpbackOther", "player", player.getName());
			}
		}
	}	
	
	/**
	 * Homes are read from the sender's own file, so even when the target is another player the
	 * home names looked up are the sender's.
	 */
	public void tpHome(String path)
	{
		Location loc = new LocFile("homes", sender.getName()+".yml", path).getLocation();
		if(loc == null)
			Display.chat(sender, "Homes.unknownhome", "home", path);
		else
			teleport(loc, "Homes.tphome", path, "home");
	}

	public void tpWarp(String path)
	{
		Location loc = new LocFile("geo", "warps.yml", path).getLocation();
		if(loc == null)
			Display.chat(sender, "Warps.unknownwarp", "warp", path);
		else	
			teleport(loc, "Warps.tpwarp", path, "warp");
	}
	
	/**
	 * Shared last step for location teleports: moves the target, fills the replaceTo placeholder
	 * with path, and sends text to the target and text + "Other" to a different sender.
	 */
	public void teleport(Location loc, String text, String path, String replaceTo)
	{
		if(player != null)
		{
			player.teleport(loc);
			replace.put(replaceTo, path);
			Display.chat(player, text, replace);
			if(sender != player)
			{
				replace.put("player", player.getName());
				Display.chat(sender, text + "Other", replace);
			}
		}
	}
 
}
