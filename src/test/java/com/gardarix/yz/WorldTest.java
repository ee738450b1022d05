/*
 * Drives the world and player commands as an operator, a plain player or the console, then checks
 * the world state and the last message each receiver got. The expected messages are built through
 * text() from the same msg keys and placeholders the plug-in fills. Players join at the spawn of
 * "world", the first of the stub server's two worlds, and target() gives the block a player looks
 * at. spawnmob, setmob and spawntree act on that block.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class WorldTest extends PluginTest {

	/**
	 * Counts the living entities of one type in one world, which is how the spawn and kill results
	 * are measured.
	 */
	private static long count(World w, EntityType type) {
		return w.getLivingEntities().stream().filter(e -> e.getType() == type).count();
	}

	@Test
	void spawnmobSpawnsAtTheLookedAtBlockWithinTheSpawnLimits() throws Exception {
		Player steve = join("Steve", true);
		World w = steve.getWorld();
		run(steve, "spawnmob pig 3");
		assertEquals(3, count(w, EntityType.PIG));
		// The first entity stands one block above the looked-at block, not inside it.
		assertEquals(target(steve).getY() + 1, w.getEntities().get(0).getLocation().getBlockY());
		assertEquals(text("Mobs.spawn", "mob", "pig", "amount", "3"), last(steve));
		run(steve, "spawnmob cow 16");
		run(steve, "spawnmob zombie 71");
		// Neither the 16 cows nor the 71 zombies appear, while 16 witches pass below, so the limit
		// is not one number for every mob.
		assertEquals(0, count(w, EntityType.COW) + count(w, EntityType.ZOMBIE));
		assertEquals(text("Mobs.limit"), last(steve));
		run(steve, "spawnmob witch 16");
		assertEquals(16, count(w, EntityType.WITCH));
		run(steve, "spawnmob unicorn");
		// An unknown mob name gives Mobs.error with the name as typed.
		assertEquals(text("Mobs.error", "mob", "unicorn"), last(steve));
	}

	@Test
	void killmobRemovesTheChosenMobsButNoPlayer() throws Exception {
		Player steve = join("Steve", true);
		World w = steve.getWorld();
		run(steve, "spawnmob pig 2");
		run(steve, "spawnmob zombie 2");
		run(steve, "spawnmob villager");
		run(steve, "killmob zombie");
		assertEquals(0, count(w, EntityType.ZOMBIE));
		// The two pigs and the villager stay, and the count in the message is the number removed.
		assertEquals(text("Mobs.kill", "mob", "zombie", "amount", "2"), last(steve));
		run(steve, "killmob animal");
		// animal removes only the two pigs; the villager is left for the last step.
		assertEquals(text("Mobs.kill", "mob", "animal", "amount", "2"), last(steve));
		run(steve, "killmob unicorn");
		// An unknown name is not an error here; it simply removes nothing and reports 0.
		assertEquals(text("Mobs.kill", "mob", "unicorn", "amount", "0"), last(steve));
		run(steve, "killmob");
		// With no argument the name shown is "all" and only the villager is left to remove. The
		// player stays online, so players are not among the mobs removed.
		assertEquals(text("Mobs.kill", "mob", "all", "amount", "1"), last(steve));
		assertTrue(steve.isOnline());
	}

	@Test
	void killmobFromTheConsoleTakesEveryWorld() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "spawnmob creeper");
		run(steve, "tpworld world_nether");
		run(steve, "spawnmob blaze");
		run(console(), "killmob monster");
		// The creeper in world and the blaze in world_nether are both counted, so the console's
		// killmob is not bound to one world.
		assertTrue(consoleGot(text("Mobs.kill", "mob", "monster", "amount", "2")));
	}

	@Test
	void setmobChangesTheLookedAtSpawner() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "setmob zombie");
		// Before the block is a spawner, setmob only reports Mobs.notSpawner.
		assertEquals(text("Mobs.notSpawner"), last(steve));
		Block b = target(steve);
		b.setType(Material.MOB_SPAWNER);
		run(steve, "setmob pig_zombie");
		// The spawner's state is read afresh from the block after the command.
		assertEquals(EntityType.PIG_ZOMBIE, ((CreatureSpawner) b.getState()).getSpawnedType());
		assertEquals(text("Mobs.setSpawner", "mob", "pig_zombie"), last(steve));
		run(steve, "setmob unicorn");
		assertEquals(text("Mobs.error", "mob", "unicorn"), last(steve));
	}

	@Test
	void geopositionGivesPositionWorldAndFacing() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		steve.setLocation(new Location(steve.getWorld(), 10.7, 64, -3.2, 90, 0));
		run(steve, "geoposition");
		// Coordinates are floored, so 10.7 gives 10 and -3.2 gives -4, not -3. A yaw of 90 shows
		// as "O".
		assertEquals(text("Player.geopos", "pos", "10 X, 64 Y, -4 Z [world]", "facing", "O"), last(steve));
		alex.setLocation(new Location(alex.getWorld(), 0, 64, 0, -100, 0));
		run(steve, "geoposition Alex");
		// Naming another player switches to geoposOther. Alex's yaw of -100 shows as "E".
		assertEquals(text("Player.geoposOther", "player", "Alex", "pos", "0 X, 64 Y, 0 Z [world]", "facing", "E"), last(steve));
	}

	@Test
	void healRestoresHealthAndFood() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		alex.setHealth(5);
		alex.setFoodLevel(3);
		run(steve, "heal Alex");
		assertEquals(20, alex.getHealth());
		assertEquals(20, alex.getFoodLevel());
		assertEquals(text("Player.heal"), last(alex));
		// The healed player gets Player.heal and the sender gets healOther, each as the last
		// message.
		assertEquals(text("Player.healOther", "player", "Alex"), last(steve));
	}

	@Test
	void killMakesThePlayerDie() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		alex.setLocation(alex.getLocation().add(40, 0, 40));
		run(steve, "kill Alex");
		// The death message goes out through the server broadcast, so the sender also sees "Alex
		// died".
		assertTrue(got(steve, "Alex died"));
		// After the kill Alex stands back at the world's spawn x instead of 40 blocks away, so the
		// death is followed by a respawn.
		assertEquals(alex.getWorld().getSpawnLocation().getX(), alex.getLocation().getX());
		assertEquals(text("Player.kill"), last(alex));
		assertEquals(text("Player.killOther", "player", "Alex"), last(steve));
	}

	@Test
	void modeSetsOrCyclesTheGameModeAndFloatKeepsFlight() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		run(steve, "mode");
		assertEquals(GameMode.CREATIVE, steve.getGameMode());
		// With no argument, survival goes to creative.
		assertEquals(text("Extras.enabled", "extras", "CREATIVE"), last(steve));
		run(steve, "mode 2");
		run(steve, "mode");
		// From adventure, set by value 2, the no-argument form goes to survival.
		assertEquals(GameMode.SURVIVAL, steve.getGameMode());
		run(steve, "mode adventure Alex");
		assertEquals(GameMode.ADVENTURE, alex.getGameMode());
		assertEquals(text("Extras.enabledOther", "extras", "ADVENTURE", "player", "Alex"), last(steve));
		run(steve, "float");
		run(steve, "mode 0");
		// After float, switching to survival by value 0 still leaves flight allowed.
		assertTrue(steve.getAllowFlight());
	}

	@Test
	void openinvShowsAnotherPlayersInventory() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		run(steve, "openinv Alex");
		// The opened view is the very inventory object of the other player, not a copy.
		assertSame(alex.getInventory(), steve.getOpenInventory());
		run(steve, "openinv Steve");
		// Naming oneself is refused with Player.ownInventory.
		assertEquals(text("Player.ownInventory"), last(steve));
	}

	@Test
	void privateGoesToBothAndNamesTheConsoleAdmin() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		run(steve, "private Alex see you");
		String msg = text("Player.privateMsg", "sender", "Steve", "receiver", "Alex", "msg", "see you");
		assertEquals(msg, last(steve));
		// Sender and receiver get the identical formatted line.
		assertEquals(msg, last(alex));
		run(console(), "private Alex hello");
		// From the console the sender placeholder is filled with Admin.
		assertEquals(text("Player.privateMsg", "sender", "Admin", "receiver", "Alex", "msg", "hello"), last(alex));
	}

	@Test
	void timeIsSetInThePlayersWorldOrEveryWorldFromTheConsole() throws Exception {
		Player steve = join("Steve", true);
		World world = steve.getWorld(), nether = server.getWorld("world_nether");
		run(steve, "night");
		assertEquals(14000L, world.getTime());
		// A player's time command touches only his own world; the nether stays at 0.
		assertEquals(0L, nether.getTime());
		run(steve, "settime dawn");
		assertEquals(23000L, world.getTime());
		run(steve, "settime 6000");
		assertEquals(6000L, world.getTime());
		run(console(), "settime dusk");
		// From the console settime reaches world_nether too.
		assertEquals(12500L, nether.getTime());
		run(console(), "day");
		assertEquals(0L, world.getTime());
		// The console's day sets both worlds back to tick 0.
		assertEquals(0L, nether.getTime());
	}

	@Test
	void rainStormAndSunSetTheWeather() throws Exception {
		Player steve = join("Steve", true);
		World w = steve.getWorld();
		run(steve, "rain 5");
		// The duration is given in minutes and stored in ticks: 5 minutes × 60 seconds × 20 ticks
		// = 6000.
		assertEquals(5 * 60 * 20, w.getWeatherDuration());
		assertTrue(w.hasStorm());
		// rain brings a storm without thunder.
		assertFalse(w.isThundering());
		assertEquals(text("Weather.badweatherDuration", "world", "world", "duration", "5"), last(steve));
		run(steve, "storm");
		assertTrue(w.isThundering());
		assertEquals(text("Weather.badweather", "world", "world"), last(steve));
		run(steve, "sun");
		assertFalse(w.hasStorm());
		assertFalse(w.isThundering());
		assertEquals(text("Weather.sunny", "world", "world"), last(steve));
		run(steve, "rain soon");
		// A duration that is not a number gives Weather.notDuration. got is used instead of last,
		// so the test does not depend on that message being the last one.
		assertTrue(got(steve, text("Weather.notDuration", "world", "world", "duration", "soon")));
	}

	@Test
	void wfrozenKeepsTheWorldsWeather() throws Exception {
		Player steve = join("Steve", true);
		World w = steve.getWorld();
		run(steve, "wfrozen");
		assertEquals(text("Weather.frozen", "world", "world"), last(steve));
		run(steve, "rain");
		assertFalse(w.hasStorm());
		// While frozen, rain leaves the world clear and repeats Weather.frozen.
		assertEquals(text("Weather.frozen", "world", "world"), last(steve));
		w.setStorm(true);
		// While frozen, even a direct setStorm on the world does not hold.
		assertFalse(w.hasStorm());
		run(steve, "wfrozen");
		assertEquals(text("Weather.unfrozen", "world", "world"), last(steve));
		w.setStorm(true);
		// Once unfrozen by the second wfrozen, a direct setStorm holds again.
		assertTrue(w.hasStorm());
	}

	@Test
	void spawntreeGrowsOnTheLookedAtBlock() throws Exception {
		Player steve = join("Steve", true);
		Block ground = target(steve);
		run(steve, "spawntree birch");
		// A birch grows with a log directly above the looked-at block.
		assertEquals(Material.LOG, ground.getRelative(org.bukkit.block.BlockFace.UP).getType());
		assertEquals(text("Tree.spawn", "tree", "birch"), last(steve));
		steve.setLocation(steve.getLocation().add(10, 0, 0));
		target(steve).setType(Material.STONE);
		run(steve, "spawntree tree");
		// On stone the tree type "tree" fails with Tree.error.
		assertEquals(text("Tree.error", "tree", "tree"), last(steve));
		run(steve, "spawntree oak");
		// oak is not an accepted tree name here, which gives Tree.unknowntree instead of
		// Tree.error.
		assertEquals(text("Tree.unknowntree", "tree", "oak"), last(steve));
		steve.setLocation(steve.getLocation().add(10, 0, 0));
		run(steve, "spawntree big_tree");
		// Ten blocks further on, the looked-at block was not turned to stone, and big_tree grows
		// there.
		assertEquals(text("Tree.spawn", "tree", "big_tree"), last(steve));
	}
}
