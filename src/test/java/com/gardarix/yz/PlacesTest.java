/*
 * Tests homes, warps, spawns and the teleport commands by moving players with walk, running
 * commands and checking where they end up with assertAt. walk sets the location directly rather
 * than teleporting, so the only teleports in a test are the ones the commands make. This matters
 * for tpback, whose return point is taken at a command's teleport.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlacesTest extends PluginTest {

	/**
	 * Compares the world and each coordinate with a 1e-9 tolerance; yaw and pitch are not checked.
	 */
	private static void assertAt(Location expected, Player p) {
		assertEquals(expected.getWorld(), p.getWorld());
		assertEquals(expected.getX(), p.getLocation().getX(), 1e-9);
		assertEquals(expected.getY(), p.getLocation().getY(), 1e-9);
		assertEquals(expected.getZ(), p.getLocation().getZ(), 1e-9);
	}

	/**
	 * Moves by dx and dz at the same Y and returns the new spot for later comparison.
	 */
	private static Location walk(Player p, double dx, double dz) {
		Location to = p.getLocation().add(dx, 0, dz);
		p.setLocation(to);
		return to;
	}

	@Test
	void homesAreSetListedUsedAndDeletedPerPlayer() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", true);
		Location base = walk(steve, 10, 20);
		run(steve, "sethome base");
		assertEquals(text("Homes.sethome", "home", "base"), last(steve));
		walk(steve, -30, 0);
		// sethome with no name saves a home called home, as the list below shows.
		run(steve, "sethome");
		run(steve, "homelist");
		// The list comes as two messages: the homelist text with the count, 2 here, then the names
		// joined by a comma.
		assertEquals(text("Homes.homelist") + 2, steve.getMessages().get(steve.getMessages().size() - 2));
		assertEquals("base, home", last(steve));
		run(steve, "tphome base");
		assertAt(base, steve);
		assertEquals(text("Homes.tphome", "home", "base"), last(steve));
		// Homes are kept per player, so the second player has no home called base.
		run(alex, "tphome base");
		assertEquals(text("Homes.unknownhome", "home", "base"), last(alex));
		run(steve, "delhome base");
		assertEquals(text("Homes.delhome", "home", "base"), last(steve));
		// Deleting a home that is already gone reports the missing path.
		run(steve, "delhome base");
		assertEquals(text("Error.nopath", "path", "base"), last(steve));
		run(steve, "tphome base");
		assertEquals(text("Homes.unknownhome", "home", "base"), last(steve));
	}

	@Test
	void warpsAreSetListedUsedAndDeleted() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		Location mine = walk(steve, 40, 0);
		run(steve, "setwarp mine");
		assertEquals(text("Warps.setwarp", "warp", "mine"), last(steve));
		run(steve, "warplist");
		assertEquals("mine", last(steve));
		// Stepping away first shows that the warp really moves the player back.
		walk(steve, 5, 5);
		run(steve, "tpwarp mine");
		assertAt(mine, steve);
		// From the console a warp can send another player, who is told, while the console gets the
		// tpwarpOther text.
		run(console(), "tpwarp mine Alex");
		assertAt(mine, alex);
		assertEquals(text("Warps.tpwarp", "warp", "mine"), last(alex));
		assertTrue(consoleGot(text("Warps.tpwarpOther", "warp", "mine", "player", "Alex")));
		run(steve, "tpwarp nowhere");
		assertEquals(text("Warps.unknownwarp", "warp", "nowhere"), last(steve));
		run(steve, "delwarp mine");
		assertEquals(text("Warps.delwarp", "warp", "mine"), last(steve));
		run(steve, "tpwarp mine");
		assertEquals(text("Warps.unknownwarp", "warp", "mine"), last(steve));
	}

	@Test
	void spawnGoesToTheSavedSpawnElseTheWorldsOwn() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		World world = steve.getWorld();
		// With no spawn saved, spawn uses the world's own spawn location.
		walk(steve, 7, 7);
		run(steve, "spawn");
		assertAt(world.getSpawnLocation(), steve);
		assertEquals(text("Spawn.spawn", "world", "world"), last(steve));
		// setspawn also moves the world's spawn, as its block X of 12 shows; spawn with a name
		// then sends that player to the saved spot, Z of -3.5 included.
		Location saved = walk(steve, 12, -3.5);
		run(steve, "setspawn");
		assertEquals(text("Spawn.setspawn", "world", "world"), last(steve));
		assertEquals(12, world.getSpawnLocation().getBlockX());
		run(steve, "spawn Alex");
		assertAt(saved, alex);
		assertEquals(text("Spawn.spawnOther", "world", "world", "player", "Alex"), last(steve));
	}

	@Test
	void defaultSpawnIsSavedAndUsedElseTheWorldsSpawn() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		// Before a default spawn exists, spawn default falls back to the world's spawn.
		walk(alex, 9, 9);
		run(steve, "spawn default Alex");
		assertAt(alex.getWorld().getSpawnLocation(), alex);
		assertEquals(text("Spawn.defaultspawnOther", "player", "Alex"), last(steve));
		Location saved = walk(steve, -20, 4);
		run(steve, "setspawn default");
		assertEquals(text("Spawn.setdefaultspawn"), last(steve));
		// The default spawn works from another world too and brings the player back to the saved
		// spot.
		run(steve, "tpworld world_nether");
		run(steve, "spawn default");
		assertAt(saved, steve);
		assertEquals(text("Spawn.defaultspawn"), last(steve));
	}

	@Test
	void tptoGoesToAPlayerSendsOneToAnotherOrGoesToCoordinates() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		Player bob = join("Bob", false);
		Location there = walk(alex, 30, 30);
		run(steve, "tpto Alex");
		assertAt(there, steve);
		String p2p = text("Tp.tpP2P", "fromPlayer", "Steve", "toPlayer", "Alex");
		assertEquals(p2p, last(steve));
		assertEquals(p2p, last(alex));
		// Two names send the first player to the second, and the sender gets the message.
		run(steve, "tpto Bob Alex");
		assertAt(there, bob);
		assertEquals(text("Tp.tpP2P", "fromPlayer", "Bob", "toPlayer", "Alex"), last(steve));
		// Three numbers are read as coordinates in the sender's world; a non-numeric one gives
		// errorLocation.
		run(steve, "tpto 100 70 -5");
		assertAt(new Location(steve.getWorld(), 100, 70, -5), steve);
		run(steve, "tpto 100 up -5");
		assertEquals(text("Tp.errorLocation"), last(steve));
		run(steve, "tpto Nobody");
		assertEquals(text("Error.noplayer", "player", "Nobody"), last(steve));
	}

	@Test
	void tptoBetweenPlayersAndToCoordinatesNeedTheirNodes() throws Exception {
		Player alex = join("Alex", false);
		Player bob = join("Bob", false);
		// youzer.tp.to alone allows neither coordinates nor sending one player to another.
		alex.addPermission("youzer.tp.to");
		Location before = alex.getLocation();
		run(alex, "tpto 100 70 -5");
		assertAt(before, alex);
		Location bobAt = walk(bob, 3, 3);
		walk(alex, -3, -3);
		run(alex, "tpto Bob Alex");
		assertAt(bobAt, bob);
		// Adding youzer.tp.to.p2p allows the player-to-player form.
		alex.addPermission("youzer.tp.to.p2p");
		run(alex, "tpto Bob Alex");
		assertAt(alex.getLocation(), bob);
	}

	@Test
	void tphereBringsOnePlayerOrEveryVisibleOne() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		Player bob = join("Bob", true);
		Location here = walk(steve, -8, 14);
		walk(alex, 50, 0);
		run(steve, "tphere Alex");
		assertAt(here, alex);
		walk(alex, 50, 0);
		walk(bob, 60, 0);
		// The third player turns invisible, and tphere all leaves invisible players where they
		// are.
		run(bob, "invisible");
		Location bobAt = bob.getLocation();
		run(steve, "tphere all");
		assertAt(here, alex);
		assertAt(bobAt, bob);
	}

	@Test
	void tprequestIsAcceptedOrDenied() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", true);
		Location alexAt = walk(alex, 25, 25);
		// A request to oneself is refused, and accepting with nothing pending says so.
		run(steve, "tprequest Steve");
		assertEquals(text("Tp.requestToYou"), last(steve));
		run(alex, "tprequest accept");
		assertEquals(text("Tp.noRequest"), last(alex));
		run(steve, "tprequest Alex");
		assertEquals(text("Tp.sendRequest", "player", "Alex"), last(steve));
		assertEquals(text("Tp.requestReceived", "player", "Steve"), last(alex));
		// A second request to the same player while one is pending is refused.
		run(steve, "tprequest Alex");
		assertEquals(text("Tp.alreadyRequested", "player", "Alex"), last(steve));
		// Accepting moves the requester to the player who accepted.
		run(alex, "tprequest accept");
		assertAt(alexAt, steve);
		// A denied request tells both sides.
		run(steve, "tprequest Alex");
		run(alex, "tprequest deny");
		assertEquals(text("Tp.requestDenied", "player", "Steve"), last(alex));
		assertEquals(text("Tp.requestDeniedByPlayer", "player", "Alex"), last(steve));
	}

	@Test
	void tpworldGoesToThatWorldsSpawn() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		World nether = server.getWorld("world_nether");
		run(steve, "tpworld world_nether Alex");
		assertAt(nether.getSpawnLocation(), alex);
		assertEquals(text("Spawn.spawn", "world", "world_nether"), last(alex));
		// An unknown world gives an error followed by the list of loaded worlds, so the error is
		// the second-to-last message.
		run(steve, "tpworld moon");
		assertEquals(text("Tp.errorWorld", "world", "moon"), steve.getMessages().get(steve.getMessages().size() - 2));
		assertEquals(text("Tp.worlds") + "world, world_nether", last(steve));
	}

	@Test
	void tpbackReturnsToThePlaceBeforeTheLastTeleportUntilQuit() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", true);
		run(steve, "tpback");
		assertEquals(text("Tp.unknownback"), last(steve));
		run(alex, "tpback Steve");
		assertEquals(text("Tp.unknownbackOther", "player", "Steve"), last(alex));
		Location before = walk(steve, 33, -12);
		// tpworld is the teleport that records the return point; tpback run by another player
		// brings the traveller back, and both are told.
		run(steve, "tpworld world_nether");
		run(alex, "tpback Steve");
		assertAt(before, steve);
		assertEquals(text("Tp.tpback"), last(steve));
		assertEquals(text("Tp.tpbackOther", "player", "Steve"), last(alex));
		// The return point does not outlive a quit.
		server.quit(steve);
		steve = join("Steve", true);
		run(steve, "tpback");
		assertEquals(text("Tp.unknownback"), last(steve));
	}
}
