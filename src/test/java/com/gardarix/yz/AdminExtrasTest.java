/*
 * Tests the admin commands and the per-player extras by driving a test server. Players join,
 * commands run as a player or from the console, and events are fired at the plugin; each test then
 * reads back messages, flags, velocity or stored extras. A player joined with true is given full
 * rights, so admin commands come from such a player or from the console. Some extras are checked
 * to last across a rejoin or a change of world through ExtrasUser records, looked up by name or by
 * player.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gardarix.yz.bukkit.ExtrasUser;
import com.gardarix.yz.bukkit.ExtrasUser.Extras;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class AdminExtrasTest extends PluginTest {

	/**
	 * Fires a move one block along X from the player's current spot and returns the event, so
	 * callers can check whether it was cancelled or what velocity the plugin set while handling
	 * it.
	 */
	private PlayerMoveEvent move(Player p) {
		return fire(new PlayerMoveEvent(p, p.getLocation(), p.getLocation().add(1, 0, 0)));
	}

	@Test
	void banKicksRecordsBroadcastsAndRefusesTheName() throws Exception {
		Player admin = join("Admin", true);
		Player steve = join("Steve", false);
		// The words after the name form the reason; the banned player sees it with a colour code
		// in front, and the admin gets a confirmation.
		run(admin, "ban Steve griefing here");
		assertFalse(steve.isOnline());
		assertEquals("§4griefing here", last(steve));
		assertTrue(got(admin, text("Admin.banPlayer", "player", "Steve")));
		// The stored Banned extra keeps the reason with a trailing space, and a later join is
		// refused with that same stored text, space included.
		assertEquals("§4griefing here ", new ExtrasUser("Steve", Extras.Banned).getInfo());
		// Rejoining under the same name from another address is still refused, so this ban follows
		// the name.
		Player again = server.join("Steve", "10.0.0.50", false);
		assertFalse(again.isOnline());
		assertEquals("§4griefing here ", last(again));
	}

	@Test
	void banFromTheConsoleNamesAdmin() throws Exception {
		Player steve = join("Steve", false);
		run(console(), "ban Steve");
		// With no reason given, the kick text is the Admin.ban message, and a console sender is
		// named Admin in it.
		assertEquals(text("Admin.ban", "admin", "Admin"), last(steve));
	}

	@Test
	void banipRefusesEveryPlayerFromTheAddress() throws Exception {
		Player admin = join("Admin", true);
		join("Steve", false);
		run(admin, "banip Steve");
		// The address ban covers the address the banned player joined from, so a different name
		// from that address is refused while the next address is let in.
		assertFalse(server.join("Alex", "10.0.0.2", false).isOnline());
		assertTrue(server.join("Alex", "10.0.0.3", false).isOnline());
	}

	@Test
	void unbanLiftsANameOrAnAddressBan() throws Exception {
		Player admin = join("Admin", true);
		join("Steve", false);
		run(admin, "ban Steve");
		run(admin, "unban Steve");
		assertTrue(got(admin, text("Admin.unban", "player", "Steve")));
		assertTrue(server.join("Steve", "10.0.0.2", false).isOnline());
		run(admin, "banip Steve");
		// An address ban is lifted by giving the address with an IP: prefix instead of a player
		// name.
		run(admin, "unban IP:10.0.0.2");
		assertTrue(server.join("Steve", "10.0.0.2", false).isOnline());
		// A name with no ban on record gets the no-player error.
		run(admin, "unban Nobody");
		assertEquals(text("Error.noplayer", "player", "Nobody"), last(admin));
	}

	@Test
	void kickDisconnectsWithTheMessage() throws Exception {
		Player admin = join("Admin", true);
		Player steve = join("Steve", false);
		run(admin, "kick Steve bye now");
		assertFalse(steve.isOnline());
		assertEquals("§4bye now", last(steve));
		assertTrue(got(admin, text("Admin.kickPlayer", "player", "Steve")));
		run(admin, "kick Nobody");
		assertEquals(text("Error.noplayer", "player", "Nobody"), last(admin));
	}

	@Test
	void kickallKicksEveryOnlinePlayer() throws Exception {
		Player steve = join("Steve", false);
		Player alex = join("Alex", false);
		run(console(), "kickall maintenance");
		assertEquals(0, server.getOnlinePlayers().length);
		assertEquals("§4maintenance", last(steve));
		assertEquals("§4maintenance", last(alex));
		Player bob = join("Bob", false);
		// Without a reason the kick text falls back to Admin.kick, again naming the console as
		// Admin.
		run(console(), "kickall");
		assertFalse(bob.isOnline());
		assertEquals(text("Admin.kick", "admin", "Admin"), last(bob));
	}

	@Test
	void floatTogglesFlightForSelfOrAnotherAndIsGivenBackOnJoin() throws Exception {
		Player admin = join("Admin", true);
		Player steve = join("Steve", false);
		run(admin, "float Steve");
		assertTrue(steve.getAllowFlight());
		assertEquals(text("Extras.enabled", "extras", "Float"), last(steve));
		assertEquals(text("Extras.enabledOther", "extras", "Float", "player", "Steve"), last(admin));
		// Float is stored for the player, so after a quit and a new join flight is allowed at
		// once.
		server.quit(steve);
		steve = join("Steve", false);
		assertTrue(steve.getAllowFlight());
		// Turning flight off by hand does not stick, because the next move turns it back on.
		steve.setAllowFlight(false);
		move(steve);
		assertTrue(steve.getAllowFlight());
		// Two toggles on oneself, on then off, end with flight off and the disabled message.
		run(admin, "float");
		run(admin, "float");
		assertFalse(admin.getAllowFlight());
		assertEquals(text("Extras.disabled", "extras", "Float"), last(admin));
	}

	@Test
	void flyCancelsFallDamageAndBoostsOrGlides() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "fly");
		assertTrue(fire(new EntityDamageEvent(steve, DamageCause.FALL)).isCancelled());
		assertFalse(fire(new EntityDamageEvent(steve, DamageCause.CONTACT)).isCancelled());
		// With flying off, a downward velocity of -1 is halved to -0.5 by the move.
		steve.setVelocity(new Vector(0, -1, 0));
		move(steve);
		assertEquals(-0.5, steve.getVelocity().getY(), 1e-9);
		// While the player is flying the velocity is left alone, so -1 stays -1.
		steve.setFlying(true);
		steve.setVelocity(new Vector(0, -1, 0));
		move(steve);
		assertEquals(-1, steve.getVelocity().getY(), 1e-9);
		// Sneaking while flying replaces the velocity with the look direction times 1.75; only Y
		// is compared, with a small tolerance.
		steve.setSneaking(true);
		move(steve);
		assertEquals(steve.getLocation().getDirection().multiply(1.75).getY(), steve.getVelocity().getY(), 1e-6);
	}

	@Test
	void frozenStopsMovesAndTeleports() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "frozen");
		assertTrue(move(steve).isCancelled());
		Location before = steve.getLocation();
		// A frozen player's teleport returns false, and the X coordinate stays where it was.
		assertFalse(steve.teleport(before.clone().add(10, 0, 10)));
		assertEquals(before.getX(), steve.getLocation().getX());
		// Running frozen a second time toggles it off, so moves go through again.
		run(steve, "frozen");
		assertFalse(move(steve).isCancelled());
	}

	@Test
	void godCancelsDamagePutsOutFireAndKeepsFood() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "god");
		// Under god the damage is cancelled and the 100 fire ticks are cleared to 0.
		steve.setFireTicks(100);
		assertTrue(fire(new EntityDamageEvent(steve, DamageCause.FIRE)).isCancelled());
		assertEquals(0, steve.getFireTicks());
		// A hunger change is cancelled and the food level is raised from 5 to 20.
		steve.setFoodLevel(5);
		assertTrue(fire(new FoodLevelChangeEvent(steve)).isCancelled());
		assertEquals(20, steve.getFoodLevel());
	}

	@Test
	void hitblockBreaksAtOnce() throws Exception {
		Player steve = join("Steve", true);
		Block b = steve.getWorld().getBlockAt(5, 63, 5);
		// The check before the command shows that instant breaking is off until hitblock is turned
		// on.
		assertFalse(fire(new BlockDamageEvent(steve, b)).getInstaBreak());
		run(steve, "hitblock");
		assertTrue(fire(new BlockDamageEvent(steve, b)).getInstaBreak());
	}

	@Test
	void invisibleHidesThePlayerAndSilencesHisQuit() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		run(steve, "invisible");
		assertFalse(alex.canSee(steve));
		run(steve, "invisible");
		assertTrue(alex.canSee(steve));
		// A third toggle turns invisibility back on, and while it is on no quit message reaches
		// other players.
		run(steve, "invisible");
		server.quit(steve);
		assertFalse(got(alex, text("Chat.quit", "player", "Steve")));
	}

	@Test
	void muteCancelsChat() throws Exception {
		Player admin = join("Admin", true);
		Player steve = join("Steve", false);
		run(admin, "mute Steve");
		steve.chat("hello");
		assertFalse(got(admin, "<Steve> hello"));
		assertEquals(text("Extras.muted"), last(steve));
		// Without a target name, mute only replies with its usage line.
		run(admin, "mute");
		assertEquals("/mute PLAYER", last(admin));
	}

	@Test
	void nopickupCancelsPickup() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "nopickup");
		assertTrue(fire(new PlayerPickupItemEvent(steve)).isCancelled());
	}

	@Test
	void replacerPutsTheHeldBlockOrAir() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "replacer");
		steve.getInventory().setItemInHand(new ItemStack(Material.GLASS));
		Block b = steve.getWorld().getBlockAt(5, 63, 5);
		// With a block in hand, breaking is cancelled and the block becomes the held material
		// instead.
		assertTrue(fire(new BlockBreakEvent(b, steve)).isCancelled());
		assertEquals(Material.GLASS, b.getType());
		// When the held item is not a block, merely damaging the target turns it to air.
		steve.getInventory().setItemInHand(new ItemStack(Material.IRON_SWORD));
		fire(new BlockDamageEvent(steve, b));
		assertEquals(Material.AIR, b.getType());
	}

	@Test
	void spymsgShowsOthersPrivateMessages() throws Exception {
		Player spy = join("Spy", true);
		join("Steve", false);
		Player alex = join("Alex", true);
		run(spy, "spymsg");
		run(alex, "private Steve meet at noon");
		// The spy is neither sender nor receiver but gets the same privateMsg text naming both.
		assertEquals(text("Player.privateMsg", "sender", "Alex", "receiver", "Steve", "msg", "meet at noon"), last(spy));
	}

	@Test
	void resetExtrasClearsThemOnAWorldChange() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "god");
		// A teleport inside one world keeps God, whether misc.resetExtras is off or on.
		steve.teleport(steve.getLocation().add(5, 0, 0));
		assertTrue(new ExtrasUser(steve, Extras.God).exist());
		config("misc.resetExtras", true);
		steve.teleport(steve.getLocation().add(5, 0, 0));
		assertTrue(new ExtrasUser(steve, Extras.God).exist());
		// Only a move into another world with resetExtras on clears the stored extra and tells the
		// player so.
		steve.teleport(server.getWorld("world_nether").getSpawnLocation());
		assertFalse(new ExtrasUser(steve, Extras.God).exist());
		assertEquals(text("Misc.looseExtras"), last(steve));
	}
}
