/*
 * Stand-in for a Bukkit player on the stand-in Server: name, address, operator flag and granted
 * permissions, health, food, game mode, flight, sneaking, an inventory and the players hidden from
 * him. What he receives is kept and echoed. Teleporting, dying, chatting and being kicked do what a
 * real server does: they fire the events and act on their outcome.
 */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final Server server;
	private final String name;
	private final InetSocketAddress address;
	private final boolean playedBefore;
	private final Set<String> permissions = new HashSet<String>();
	private final Set<Player> hidden = new HashSet<Player>();
	private final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op, allowFlight, flying, sneaking;
	private int food = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private PlayerInventory openInventory;
	/** The last sound played to him. */
	public Sound lastSound;

	/** A player who stands at the location, looking 45 degrees down at the ground in front of him. */
	public Player(Server server, String name, InetSocketAddress address, Location location, boolean playedBefore) {
		super(location.clone(), EntityType.PLAYER);
		this.location.setPitch(45);
		this.server = server;
		this.name = name;
		this.address = address;
		this.playedBefore = playedBefore;
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.echo(name, message);
	}

	/** What he has received, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOnline() {
		for (Player p : server.getOnlinePlayers())
			if (p == this)
				return true;
		return false;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Operators hold every node. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** Fires PlayerTeleportEvent and moves him unless a listener cancels it. */
	public boolean teleport(Location to) {
		PlayerTeleportEvent e = new PlayerTeleportEvent(this, getLocation(), to.clone());
		server.getPluginManager().callEvent(e);
		if (e.isCancelled())
			return false;
		location = e.getTo().clone();
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	/** Sets his position without an event, as the server does for a move or a respawn. */
	public void setLocation(Location to) {
		location = to.clone();
	}

	/** Health 0 kills him: the death event with his items as drops, his inventory emptied, then the respawn. */
	@Override
	public void setHealth(double health) {
		if (health > 0 || this.health <= 0) {
			this.health = health;
			return;
		}
		this.health = 0;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : inventory.getContents())
			if (item != null)
				drops.add(item);
		for (ItemStack item : inventory.getArmorContents())
			if (item != null)
				drops.add(item);
		PlayerDeathEvent death = new PlayerDeathEvent(this, drops, name + " died");
		server.getPluginManager().callEvent(death);
		if (death.getDeathMessage() != null)
			server.broadcastMessage(death.getDeathMessage());
		inventory.clear();
		inventory.setArmorContents(null);
		this.health = getMaxHealth();
		food = 20;
		PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
		server.getPluginManager().callEvent(respawn);
		location = respawn.getRespawnLocation().clone();
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE;
		flying = flying && allowFlight;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
		flying = flying && allow;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The held stack itself, or an AIR stack for an empty hand. */
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		lastSound = sound;
	}

	public void openInventory(PlayerInventory inv) {
		openInventory = inv;
	}

	/** The inventory he has open, or null. */
	public PlayerInventory getOpenInventory() {
		return openInventory;
	}

	public void hidePlayer(Player p) {
		hidden.add(p);
	}

	public void showPlayer(Player p) {
		hidden.remove(p);
	}

	public boolean canSee(Player p) {
		return !hidden.contains(p);
	}

	/** The first block that is not air along his line of sight, else the block at the distance. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation().add(0, 1.62, 0);
		org.bukkit.util.Vector dir = eye.getDirection().multiply(0.05);
		Block b = eye.getBlock();
		for (int i = 0; i < maxDistance * 20 && b.getType() == Material.AIR; i++)
			b = eye.add(dir.getX(), dir.getY(), dir.getZ()).getBlock();
		return b;
	}

	public <T extends Entity> T launchProjectile(Class<T> type) {
		return type.cast(getWorld().spawnEntity(getLocation().add(0, 1.62, 0), EntityType.FIREBALL));
	}

	/** Fires PlayerKickEvent; unless cancelled he gets the reason and leaves with its message. */
	public void kickPlayer(String reason) {
		PlayerKickEvent e = new PlayerKickEvent(this, reason, "§e" + name + " left the game.");
		server.getPluginManager().callEvent(e);
		if (e.isCancelled())
			return;
		sendMessage(e.getReason());
		server.leave(this, e.getLeaveMessage());
	}

	/** Text that starts with / runs that command; other text is chat. */
	public void chat(String text) {
		if (text.startsWith("/"))
			server.dispatchCommand(this, text.substring(1));
		else
			server.chat(this, text);
	}
}
