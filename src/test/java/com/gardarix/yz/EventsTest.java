/*
 * Tests the plugin's listeners and its files: the config and message files written on start, join,
 * quit and death handling, signs, tools, dispensers and the per-world prevent rules. Each test
 * sets up players or blocks, fires a Bukkit event or runs a command. It then checks the event's
 * cancelled flag, the entities, explosions and lightning the world recorded, or the messages
 * players and the console received. config changes a setting mid-test, and restart loads the
 * plugin again from folder, which is how file contents are shown to survive a start.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.vehicle.VehicleBlockCollisionEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EventsTest extends PluginTest {

	/**
	 * Shuts the current server down and builds a new one on the same folder, reassigning the
	 * shared server and plugin fields so that later helper calls use the fresh instances.
	 */
	private void restart() throws Exception {
		server.shutdown();
		server = new Server(folder, null);
		plugin = server.loadPlugin();
	}

	@Test
	void frenchSystemGetsFrenchMessages() throws Exception {
		// The default locale is swapped only while the plugin starts and is restored in finally,
		// so later tests run under the old locale even if the restart throws.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRENCH);
			// A fresh subfolder makes the plugin write its files anew instead of finding ones
			// written under the old locale.
			folder = new File(folder, "fr");
			restart();
		} finally {
			Locale.setDefault(before);
		}
		// The config records fr as the message folder, and a French msg.yml is written inside that
		// folder.
		assertEquals("fr", YamlConfiguration.loadConfiguration(new File(folder, "plugins/yz/config.yml")).getString("msgfolder"));
		assertEquals("§2Maison %home saisie!", YamlConfiguration.loadConfiguration(new File(folder, "plugins/yz/fr/msg.yml")).getString("Homes.sethome"));
	}

	@Test
	void valuesAlreadyInTheFilesAreKept() throws Exception {
		// A config value and a message are changed on disk before the restart; both must survive
		// it instead of being reset to their defaults.
		config("prevent.alert", false);
		YamlConfiguration msg = YamlConfiguration.loadConfiguration(new File(data, "en/msg.yml"));
		msg.set("Homes.sethome", "Saved %home.");
		msg.save(new File(data, "en/msg.yml"));
		restart();
		assertFalse(YamlConfiguration.loadConfiguration(new File(data, "config.yml")).getBoolean("prevent.alert"));
		Player steve = join("Steve", true);
		run(steve, "sethome base");
		// The edited message is used with %home filled in, so sethome base replies with the custom
		// text.
		assertEquals("Saved base.", last(steve));
	}

	@Test
	void joinAnnouncesWelcomesAndSendsAFirstJoinToTheDefaultSpawnWithTheDefaultKit() throws Exception {
		Player steve = join("Steve", true);
		// The online count in the welcome counts players already on before the join: 0 for the
		// first player and 1 for the second.
		assertTrue(got(steve, text("Chat.welcome", "player", "Steve", "online", "0")));
		assertTrue(consoleGot(text("Chat.join", "player", "Steve")));
		// The default spawn is set at X 50 and the default kit holds bread before a second player
		// joins for the first time.
		steve.setLocation(new Location(steve.getWorld(), 50, 64, 50));
		run(steve, "setspawn default");
		run(steve, "setkit default bread");
		Player alex = join("Alex", false);
		assertTrue(got(alex, text("Chat.welcome", "player", "Alex", "online", "1")));
		assertEquals(50, alex.getLocation().getX());
		assertEquals(Material.BREAD, alex.getInventory().getItem(0).getType());
		server.quit(alex);
		alex = join("Alex", false);
		// On the later join neither applies: the player lands at X 0.5 and slot 0 is empty.
		assertEquals(0.5, alex.getLocation().getX());
		assertNull(alex.getInventory().getItem(0));
	}

	@Test
	void quitAndKickAnnounceTheLeave() throws Exception {
		Player steve = join("Steve", true);
		server.quit(join("Alex", false));
		assertTrue(got(steve, text("Chat.quit", "player", "Alex")));
		// Messages are cleared so that the next check can only match the kick's leave notice.
		steve.getMessages().clear();
		// A kick is announced with the same Chat.quit text as a quit.
		join("Bob", false).kickPlayer("out");
		assertTrue(got(steve, text("Chat.quit", "player", "Bob")));
	}

	@Test
	void itemsAreKeptOverDeathWhereRestoreItemsHolds() throws Exception {
		Player steve = join("Steve", true);
		steve.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 4));
		steve.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
		// Health 0 kills the player; with restoreItems on for this world, both the four diamonds
		// in slot 3 and the helmet are back afterwards.
		steve.setHealth(0);
		assertEquals(new ItemStack(Material.DIAMOND, 4), steve.getInventory().getItem(3));
		assertEquals(Material.IRON_HELMET, steve.getInventory().getHelmet().getType());
		// With restoreItems off for the world, the next death leaves slot 3 empty.
		config("misc.restoreItems.world", false);
		steve.setHealth(0);
		assertNull(steve.getInventory().getItem(3));
	}

	@Test
	void respawnIsAtTheWorldsSavedSpawn() throws Exception {
		Player steve = join("Steve", true);
		steve.setLocation(new Location(steve.getWorld(), -7, 64, 9));
		// setspawn stores this spot; the world's own spawn is then moved to 0, 0, yet the respawn
		// still uses the stored -7, 9.
		run(steve, "setspawn");
		steve.getWorld().setSpawnLocation(0, 64, 0);
		steve.setLocation(new Location(steve.getWorld(), 30, 64, 30));
		steve.setHealth(0);
		assertEquals(-7, steve.getLocation().getX());
		assertEquals(9, steve.getLocation().getZ());
	}

	@Test
	void colourCodesOnSignsAndInChat() throws Exception {
		Player steve = join("Steve", true);
		// On a sign and in chat, & codes become § codes.
		SignChangeEvent sign = fire(new SignChangeEvent(target(steve), steve, new String[] { "&4Shop", "", "&1Open", "" }));
		assertEquals("§4Shop", sign.getLine(0));
		assertEquals("§1Open", sign.getLine(2));
		steve.chat("&2hello");
		assertEquals("<Steve> §2hello", last(steve));
	}

	@Test
	void toolsStrikeLaunchOrExplodeWithTheirItemAndNode() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		World w = steve.getWorld();
		steve.getInventory().setItemInHand(new ItemStack(Material.GOLD_HOE));
		// A gold hoe used on a block strikes lightning at the targeted block, compared here by its
		// Z coordinate.
		fire(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK));
		assertEquals(target(steve).getLocation().getBlockZ(), w.lightning.get(0).getBlockZ());
		steve.getInventory().setItemInHand(new ItemStack(Material.IRON_HOE));
		// An iron hoe used in the air launches a fireball, which becomes the first entity in the
		// world.
		fire(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
		assertTrue(w.getEntities().get(0) instanceof Fireball);
		steve.getInventory().setItemInHand(new ItemStack(Material.STONE_HOE));
		// The stone hoe's explosion is held back while noExplosion is on for this world; with the
		// rule off, nine explosions are recorded.
		fire(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK));
		assertEquals(0, w.explosions.size());
		config("prevent.noExplosion.world", false);
		fire(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK));
		assertEquals(9, w.explosions.size());
		alex.getInventory().setItemInHand(new ItemStack(Material.GOLD_HOE));
		// Without the strike node the second player's hoe does nothing, the lightning count stays
		// at one, and no message mentions the tools node.
		fire(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK));
		assertEquals(1, w.lightning.size());
		assertTrue(alex.getMessages().stream().noneMatch(m -> m.contains("youzer.tools")));
		alex.addPermission("youzer.tools.strike");
		// With the node granted but the strike tool disabled in config, there is still no new
		// lightning.
		config("misc.tools.strike.enabled", false);
		fire(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK));
		assertEquals(1, w.lightning.size());
	}

	@Test
	void warpAndWorldSignsRunTheirCommand() throws Exception {
		Player steve = join("Steve", true);
		Location mine = steve.getLocation().add(100, 0, 0);
		steve.setLocation(mine);
		run(steve, "setwarp mine");
		steve.setLocation(mine.clone().add(-100, 0, 0));
		Block b = target(steve);
		b.setType(Material.SIGN_POST);
		Sign sign = (Sign) b.getState();
		sign.setLine(0, "[Warp]");
		// The warp name in the third sign line, index 2, carries a colour code and still finds the
		// warp saved as mine.
		sign.setLine(2, "§1mine");
		sign.update();
		fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
		assertEquals(mine.getX(), steve.getLocation().getX());
		steve.setLocation(mine.clone().add(-100, 0, 0));
		// Rewriting the same sign as a [world] sign with a world name sends the player to that
		// world.
		sign.setLine(0, "[world]");
		sign.setLine(2, "world_nether");
		sign.update();
		fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
		assertEquals("world_nether", steve.getWorld().getName());
	}

	@Test
	void dispensedCartsArePlacedOnTheRailAndCartsHittingADispenserGo() throws Exception {
		World w = server.getWorld("world");
		Block dispenser = w.getBlockAt(10, 64, 10);
		dispenser.setType(Material.DISPENSER);
		// A rail east of the dispenser lets a storage minecart be placed as a chest cart on the
		// rail block at X 11, and the dispense itself is cancelled.
		dispenser.getRelative(BlockFace.EAST).setType(Material.RAILS);
		assertTrue(fire(new BlockDispenseEvent(dispenser, new ItemStack(Material.STORAGE_MINECART))).isCancelled());
		Entity cart = w.getEntities().get(0);
		assertEquals(EntityType.MINECART_CHEST, cart.getType());
		assertEquals(11, cart.getLocation().getBlockX());
		Block low = w.getBlockAt(20, 65, 20);
		// Here the powered rail sits one block down and to the north, and a TNT cart still
		// appears, so a rail diagonally below also counts.
		low.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH).setType(Material.POWERED_RAIL);
		assertTrue(fire(new BlockDispenseEvent(low, new ItemStack(Material.EXPLOSIVE_MINECART))).isCancelled());
		assertEquals(EntityType.MINECART_TNT, w.getEntities().get(1).getType());
		// With no rail nearby, the dispense is left uncancelled.
		assertFalse(fire(new BlockDispenseEvent(w.getBlockAt(40, 70, 40), new ItemStack(Material.MINECART))).isCancelled());
		// A cart running into a dispenser is removed from the world.
		fire(new VehicleBlockCollisionEvent((Vehicle) cart, dispenser));
		assertFalse(w.getEntities().contains(cart));
		// With cartDispenser off, even the dispenser beside a rail is left uncancelled.
		config("misc.cartDispenser", false);
		assertFalse(fire(new BlockDispenseEvent(dispenser, new ItemStack(Material.MINECART))).isCancelled());
	}

	@Test
	void explosionsAndTheirDamageArePreventedPerWorld() throws Exception {
		Player steve = join("Steve", true);
		Location here = steve.getLocation();
		// With noExplosion on for this world, the explosion and explosion damage to a player are
		// cancelled, but fall damage is not.
		assertTrue(fire(new EntityExplodeEvent(here)).isCancelled());
		assertTrue(fire(new EntityDamageEvent(steve, DamageCause.ENTITY_EXPLOSION)).isCancelled());
		assertFalse(fire(new EntityDamageEvent(steve, DamageCause.FALL)).isCancelled());
		config("prevent.noExplosion.world", false);
		assertFalse(fire(new EntityExplodeEvent(here)).isCancelled());
		// With the rule off, both go through, block explosion damage included.
		assertFalse(fire(new EntityDamageEvent(steve, DamageCause.BLOCK_EXPLOSION)).isCancelled());
	}

	@Test
	void fireIsPreventedPerWorld() throws Exception {
		// The nether has noFire on, so burning and igniting there are both cancelled until the
		// rule is turned off.
		Block wood = server.getWorld("world_nether").getBlockAt(0, 64, 0);
		assertTrue(fire(new BlockBurnEvent(wood)).isCancelled());
		assertTrue(fire(new BlockIgniteEvent(wood)).isCancelled());
		config("prevent.noFire.world_nether", false);
		assertFalse(fire(new BlockBurnEvent(wood)).isCancelled());
		assertFalse(fire(new BlockIgniteEvent(wood)).isCancelled());
	}

	@Test
	void tntNeedsItsNodeWhereTntPermHolds() throws Exception {
		Player alex = join("Alex", false);
		Block b = alex.getWorld().getBlockAt(3, 64, 3);
		b.setType(Material.TNT);
		// A player without the TNT node cannot place TNT where TNTperm is on and is told which
		// node is missing.
		assertTrue(fire(new BlockPlaceEvent(b, alex)).isCancelled());
		assertEquals(text("Error.permissionNotAllowed", "plugin", "yz", "permission", "youzer.player.TNTperm"), last(alex));
		Player bob = join("Bob", false);
		// With the rule off for the world, anyone may place TNT.
		config("prevent.TNTperm.world", false);
		assertFalse(fire(new BlockPlaceEvent(b, bob)).isCancelled());
		alex.addPermission("youzer.player.TNTperm");
		// With the rule on again, holding the node is enough.
		config("prevent.TNTperm.world", true);
		assertFalse(fire(new BlockPlaceEvent(b, alex)).isCancelled());
	}

	@Test
	void cancellationsByAnotherPlugInAreKept() throws Exception {
		Player steve = join("Steve", true);
		config("prevent.noExplosion.world", false);
		config("prevent.noFire.world", false);
		Location here = steve.getLocation(), there = here.clone().add(1, 0, 0);
		Block b = steve.getWorld().getBlockAt(3, 64, 3);
		// Each event here reaches the plugin already cancelled through fireCancelled and must come
		// back still cancelled; the explosion and fire rules are turned off first, so the plugin
		// itself would otherwise allow these.
		assertTrue(fireCancelled(new EntityExplodeEvent(here)).isCancelled());
		assertTrue(fireCancelled(new EntityDamageEvent(steve, DamageCause.FALL)).isCancelled());
		assertTrue(fireCancelled(new BlockBurnEvent(b)).isCancelled());
		assertTrue(fireCancelled(new BlockIgniteEvent(b)).isCancelled());
		assertTrue(fireCancelled(new BlockPlaceEvent(b, steve)).isCancelled());
		assertTrue(fireCancelled(new PlayerMoveEvent(steve, here, there)).isCancelled());
		assertTrue(fireCancelled(new PlayerTeleportEvent(steve, here, there)).isCancelled());
		assertTrue(fireCancelled(new WeatherChangeEvent(steve.getWorld())).isCancelled());
		// With replacer on and glass in hand, cancelled damage and break events must leave the
		// stone block as it is.
		run(steve, "replacer");
		steve.getInventory().setItemInHand(new ItemStack(Material.GLASS));
		b.setType(Material.STONE);
		fireCancelled(new BlockDamageEvent(steve, b));
		fireCancelled(new BlockBreakEvent(b, steve));
		assertEquals(Material.STONE, b.getType());
	}

	@Test
	void placingOrBreakingDangerousBlocksAlertsTheWatchers() throws Exception {
		Player steve = join("Steve", true);
		Player watcher = join("Watcher", false);
		Player alex = join("Alex", false);
		// Only the watcher holds the cansee node; the third player has none and must see no alert.
		watcher.addPermission("youzer.player.cansee");
		Block b = steve.getWorld().getBlockAt(3, 64, 3);
		String where = "3,64,3 (world)";
		// Placing each of TNT, fire and lava sends an alert naming the player, the material and
		// the block as x,y,z followed by the world.
		for (Material m : new Material[] { Material.TNT, Material.FIRE, Material.LAVA }) {
			b.setType(m);
			fire(new BlockPlaceEvent(b, steve));
			assertEquals(text("Chat.alertPlaced", "player", "Steve", "material", m.toString(), "location", where), last(watcher));
		}
		b.setType(Material.TNT);
		fire(new BlockBreakEvent(b, steve));
		// Breaking TNT raises an alert too, and the player who broke it, joined with full rights,
		// receives it as well.
		assertEquals(text("Chat.alertBroken", "player", "Steve", "material", "TNT", "location", where), last(steve));
		assertTrue(alex.getMessages().stream().noneMatch(m -> m.contains("TNT")));
		// The message count is saved so the next two placements can be shown to add nothing: stone
		// is not watched, and TNT stays silent once prevent.alert is off.
		int before = watcher.getMessages().size();
		b.setType(Material.STONE);
		fire(new BlockPlaceEvent(b, steve));
		config("prevent.alert", false);
		b.setType(Material.TNT);
		fire(new BlockPlaceEvent(b, steve));
		assertEquals(before, watcher.getMessages().size());
	}
}
