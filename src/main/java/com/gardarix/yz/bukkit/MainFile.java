/*
 * Serves as the plugin entry point. On enable it registers every command class, then creates the
 * config-backed FileManager and has it write default settings and load messages, then registers
 * the three event listeners. On disable it cancels this plugin's scheduled tasks. Creating that
 * FileManager stores this plugin in FileManager's static plugin field. The one-argument and
 * two-argument FileManager constructors, used by ExtrasUser and LocFile, read that field to find
 * the data folder.
 */
package com.gardarix.yz.bukkit;

import com.gardarix.yz.commands.CommandExecution;
import com.gardarix.yz.commands.admin.Ban;
import com.gardarix.yz.commands.admin.Banip;
import com.gardarix.yz.commands.admin.Kick;
import com.gardarix.yz.commands.admin.Kickall;
import com.gardarix.yz.commands.admin.Unban;
import com.gardarix.yz.commands.extras.CreativeFly;
import com.gardarix.yz.commands.extras.Fly;
import com.gardarix.yz.commands.extras.Frozen;
import com.gardarix.yz.commands.extras.God;
import com.gardarix.yz.commands.extras.Hitblock;
import com.gardarix.yz.commands.extras.Invisible;
import com.gardarix.yz.commands.extras.Mute;
import com.gardarix.yz.commands.extras.Nopickup;
import com.gardarix.yz.commands.extras.Replacer;
import com.gardarix.yz.commands.extras.SpyMsg;
import com.gardarix.yz.commands.homes.DelHome;
import com.gardarix.yz.commands.homes.HomeList;
import com.gardarix.yz.commands.homes.SetHome;
import com.gardarix.yz.commands.homes.TpHome;
import com.gardarix.yz.commands.items.Armor;
import com.gardarix.yz.commands.items.Book;
import com.gardarix.yz.commands.items.Color;
import com.gardarix.yz.commands.items.Enchant;
import com.gardarix.yz.commands.items.Hat;
import com.gardarix.yz.commands.items.Item;
import com.gardarix.yz.commands.items.Meta;
import com.gardarix.yz.commands.items.More;
import com.gardarix.yz.commands.items.Repair;
import com.gardarix.yz.commands.items.Repairall;
import com.gardarix.yz.commands.items.Trash;
import com.gardarix.yz.commands.kits.DelKit;
import com.gardarix.yz.commands.kits.GiveKit;
import com.gardarix.yz.commands.kits.KitList;
import com.gardarix.yz.commands.kits.SetKit;
import com.gardarix.yz.commands.mobs.KillMob;
import com.gardarix.yz.commands.mobs.SetMob;
import com.gardarix.yz.commands.mobs.SpawnMob;
import com.gardarix.yz.commands.player.Geoposition;
import com.gardarix.yz.commands.player.Heal;
import com.gardarix.yz.commands.player.Kill;
import com.gardarix.yz.commands.player.Mode;
import com.gardarix.yz.commands.player.OpenInv;
import com.gardarix.yz.commands.player.PrivateMsg;
import com.gardarix.yz.commands.spawn.SetSpawn;
import com.gardarix.yz.commands.spawn.Spawn;
import com.gardarix.yz.commands.spawn.SpawnTree;
import com.gardarix.yz.commands.time.Day;
import com.gardarix.yz.commands.time.Night;
import com.gardarix.yz.commands.time.SetTime;
import com.gardarix.yz.commands.tp.TpBack;
import com.gardarix.yz.commands.tp.TpHere;
import com.gardarix.yz.commands.tp.TpRequest;
import com.gardarix.yz.commands.tp.TpTo;
import com.gardarix.yz.commands.tp.TpWorld;
import com.gardarix.yz.commands.warps.DelWarp;
import com.gardarix.yz.commands.warps.SetWarp;
import com.gardarix.yz.commands.warps.TpWarp;
import com.gardarix.yz.commands.warps.WarpList;
import com.gardarix.yz.commands.weather.Rain;
import com.gardarix.yz.commands.weather.Storm;
import com.gardarix.yz.commands.weather.Sun;
import com.gardarix.yz.commands.weather.WFrozen;
import com.gardarix.yz.listeners.ExtrasEvent;
import com.gardarix.yz.listeners.MiscEvent;
import com.gardarix.yz.listeners.PlayerEvent;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MainFile extends JavaPlugin {
	@Override
	public void onEnable() {
		// Commands are registered before the static FileManager.plugin field is assigned on the
		// next line.
		this.setCommands();
		// This constructor stores this plugin in FileManager's static field and points the
		// instance at config.yml in the data folder.
		FileManager fm = new FileManager(this);
		// Writes only the defaults that are missing, so values already in config.yml are kept.
		// Per-world entries cover only the worlds loaded at this moment. The file is then saved
		// and messages are loaded from the folder named by msgfolder.
		fm.loadConfig();
		// Listeners are registered after the configuration has been written, so handlers never run
		// before the defaults are in place.
		registerEvents();
	}

	@Override
	public void onDisable() {
		// Stops every repeating or delayed task this plugin scheduled, so none keeps running after
		// the plugin is disabled.
		getServer().getScheduler().cancelTasks(this);
	}

	private void registerEvents() {
		// Each listener is registered as a new instance, with this plugin as its owner.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerEvent(), this);
		pm.registerEvents(new MiscEvent(), this);
		pm.registerEvents(new ExtrasEvent(), this);
	}
	
	private void setCommands() {
		// The registry receives the plugin instance. Each command is then handed over as a Class
		// object rather than an instance.
		CommandExecution cmd = new CommandExecution(this);
		//Admin Commands
		cmd.registerCommand(Ban.class);
		cmd.registerCommand(Banip.class);
		cmd.registerCommand(Unban.class);
		cmd.registerCommand(Kick.class);
		cmd.registerCommand(Kickall.class);
		//Extras Commands
		cmd.registerCommand(CreativeFly.class);
		cmd.registerCommand(Fly.class);
		cmd.registerCommand(Frozen.class);
		cmd.registerCommand(God.class);
		cmd.registerCommand(Hitblock.class);
		cmd.registerCommand(Invisible.class);
		cmd.registerCommand(Mute.class);
		cmd.registerCommand(Nopickup.class);
		cmd.registerCommand(Replacer.class);
		cmd.registerCommand(SpyMsg.class);
		//Home Commands
		cmd.registerCommand(DelHome.class);
		cmd.registerCommand(SetHome.class);
		cmd.registerCommand(TpHome.class);
		cmd.registerCommand(HomeList.class);
		//Items Commands
		cmd.registerCommand(Armor.class);
		cmd.registerCommand(Book.class);
		cmd.registerCommand(Color.class);
		cmd.registerCommand(Enchant.class);
		cmd.registerCommand(Hat.class);
		cmd.registerCommand(Item.class);
		cmd.registerCommand(Meta.class);
		cmd.registerCommand(More.class);
		cmd.registerCommand(Repair.class);
		cmd.registerCommand(Repairall.class);
		cmd.registerCommand(Trash.class);
		//Kit Commands
		cmd.registerCommand(DelKit.class);
		cmd.registerCommand(GiveKit.class);
		cmd.registerCommand(KitList.class);
		cmd.registerCommand(SetKit.class);
		//Mob Commands
		cmd.registerCommand(KillMob.class);
		cmd.registerCommand(SetMob.class);
		cmd.registerCommand(SpawnMob.class);
		//Player Commands
		cmd.registerCommand(Geoposition.class);
		cmd.registerCommand(Heal.class);
		cmd.registerCommand(Kill.class);
		cmd.registerCommand(Mode.class);
		cmd.registerCommand(OpenInv.class);
		cmd.registerCommand(PrivateMsg.class);
		//Spawn Commands
		cmd.registerCommand(SetSpawn.class);
		cmd.registerCommand(Spawn.class);
		cmd.registerCommand(SpawnTree.class);
		//Time Commands
		cmd.registerCommand(Day.class);
		cmd.registerCommand(Night.class);
		cmd.registerCommand(SetTime.class);
		//Tp Commands
		cmd.registerCommand(TpBack.class);
		cmd.registerCommand(TpHere.class);
		cmd.registerCommand(TpTo.class);
		cmd.registerCommand(TpRequest.class);
		cmd.registerCommand(TpWorld.class);
		//Warp Commands
		cmd.registerCommand(DelWarp.class);
		cmd.registerCommand(SetWarp.class);
		cmd.registerCommand(TpWarp.class);
		cmd.registerCommand(WarpList.class);
		//Weather Commands
		cmd.registerCommand(Rain.class);
		cmd.registerCommand(Storm.class);
		cmd.registerCommand(Sun.class);
		cmd.registerCommand(WFrozen.class);
	}
}
