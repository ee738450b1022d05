/*
 * Tests the item and kit commands by running them and then inspecting inventories, held stacks and
 * replies. hold puts a stack in hand and returns that same object, and several tests check it
 * after the command, so they rely on the command changing the held stack in place. count totals
 * one material over getContents, which leaves the armour slots out.
 */
package com.gardarix.yz;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;

class ItemsTest extends PluginTest {

	/**
	 * Sums stack amounts rather than stacks, so stacks of 3 and 4 give 7; empty slots come back
	 * null and are skipped.
	 */
	private static int count(Player p, Material type) {
		int n = 0;
		for (ItemStack item : p.getInventory().getContents())
			if (item != null && item.getType() == type)
				n += item.getAmount();
		return n;
	}

	/**
	 * The last argument is passed as durability, cast to short, so a data value or damage can be
	 * set on the held item.
	 */
	private static ItemStack hold(Player p, Material type, int amount, int durability) {
		ItemStack stack = new ItemStack(type, amount, (short) durability);
		p.getInventory().setItemInHand(stack);
		return stack;
	}

	@Test
	void itemGivesByNameOrIdToSelfOrAnother() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		// A lower-case name is enough: stone gives STONE, and the second word is the amount.
		run(steve, "item stone 5");
		assertEquals(5, count(steve, Material.STONE));
		assertEquals(text("Items.give", "material", "STONE", "amount", "5"), last(steve));
		// The id:data form works too; the number after the colon becomes the durability, and a
		// trailing name sends the items to that player.
		run(steve, "item 35:14 2 Alex");
		assertEquals(14, alex.getInventory().getItem(0).getDurability());
		// Both the receiver and the giver get a message naming the item and the amount.
		assertEquals("§7You received:§f WOOL §6(x2)§f from §6Steve.", last(alex));
		assertEquals("§7Gave item:§f WOOL §6(x2)§f to §6Alex", last(steve));
		// When the console gives, the receiver is told the sender was Admin.
		run(console(), "item diamond 1 Alex");
		assertEquals(text("Items.giveByOther", "material", "DIAMOND", "amount", "1", "sender", "Admin"), last(alex));
		// An unknown material and a non-numeric amount each only reply with an error; the stone
		// count stays at 5, so neither gave anything.
		run(steve, "item unobtainium");
		assertEquals(text("Items.unknownmat", "material", "unobtainium"), last(steve));
		run(steve, "item stone lots");
		assertEquals(text("Items.errorQuantity"), last(steve));
		assertEquals(5, count(steve, Material.STONE));
	}

	@Test
	void armorIsWornAndTakenOff() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		// A material word fills all four armour slots, read back in the order boots, leggings,
		// chestplate, helmet.
		run(steve, "armor diamond Alex");
		assertEquals(Arrays.asList(Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET),
				Arrays.stream(alex.getInventory().getArmorContents()).map(ItemStack::getType).toList());
		assertEquals(text("Items.setArmorOther", "player", "Alex", "armor", "diamond"), last(steve));
		// del empties every armour slot; a word that names no armour set gets the unknownarmor
		// message.
		run(steve, "armor del Alex");
		assertArrayEquals(new ItemStack[4], alex.getInventory().getArmorContents());
		run(steve, "armor paper");
		assertEquals(text("Items.unknownarmor", "armor", "paper"), last(steve));
	}

	@Test
	void hatIsABlockOrTheHeldBlock() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "hat glass");
		assertEquals(Material.GLASS, steve.getInventory().getHelmet().getType());
		assertEquals(text("Items.setHat", "hat", "GLASS"), last(steve));
		// A non-block item and an unknown name both leave the glass hat in place.
		run(steve, "hat diamond_sword");
		run(steve, "hat unobtainium");
		assertEquals(Material.GLASS, steve.getInventory().getHelmet().getType());
		hold(steve, Material.WOOL, 1, 3);
		// hand puts a copy of the held stack on the head, data 3 included.
		run(steve, "hat hand");
		assertEquals(new ItemStack(Material.WOOL, 1, (short) 3), steve.getInventory().getHelmet());
		run(steve, "hat del");
		assertNull(steve.getInventory().getHelmet());
		assertEquals(text("Items.delHat"), last(steve));
	}

	@Test
	void enchantTheHeldItem() throws Exception {
		Player steve = join("Steve", true);
		ItemStack sword = hold(steve, Material.IRON_SWORD, 1, 0);
		// Bukkit enchantment names are used, so damage_all works and sharpness is rejected below.
		run(steve, "enchant damage_all 5");
		assertEquals(5, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
		// Asking for durability level 11 leaves level 1 on the item, not 11.
		run(steve, "enchant durability 11");
		assertEquals(1, sword.getEnchantmentLevel(Enchantment.DURABILITY));
		assertEquals(text("Items.enchantSuccess"), last(steve));
		run(steve, "enchant sharpness");
		assertEquals(text("Items.errorEnchant"), last(steve));
	}

	@Test
	void bookIsReopenedOrGetsAnAuthorAndTitle() throws Exception {
		Player steve = join("Steve", true);
		// Before any book is held, edit is refused with notBook.
		run(steve, "book edit");
		assertEquals(text("Items.notBook"), last(steve));
		ItemStack book = hold(steve, Material.WRITTEN_BOOK, 1, 0);
		// The title accepts & colour codes.
		run(steve, "book title &4Red Book");
		assertEquals("§4Red Book", ((BookMeta) book.getItemMeta()).getTitle());
		// author with nothing after it is refused.
		run(steve, "book author");
		assertEquals(text("Items.noAuthorOrTitle"), last(steve));
		// edit turns the written book back into a writable book-and-quill.
		run(steve, "book edit");
		assertEquals(Material.BOOK_AND_QUILL, book.getType());
		assertEquals(text("Items.reeditBook"), last(steve));
	}

	@Test
	void metaNamesTheHeldItemOrGivesItLore() throws Exception {
		Player steve = join("Steve", true);
		ItemStack pick = hold(steve, Material.DIAMOND_PICKAXE, 1, 0);
		// The name takes colour codes, and the lore words are joined into a single lore line.
		run(steve, "meta name &6Digger");
		run(steve, "meta lore found in a cave");
		assertEquals("§6Digger", pick.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("found in a cave"), pick.getItemMeta().getLore());
		assertEquals(text("Items.setMeta"), last(steve));
	}

	@Test
	void colorSetsTheHeldItemsData() throws Exception {
		Player steve = join("Steve", true);
		hold(steve, Material.WOOL, 7, 0);
		// The number becomes the stack's data, while the amount of 7 stays.
		run(steve, "color 11");
		assertEquals(new ItemStack(Material.WOOL, 7, (short) 11), steve.getItemInHand());
	}

	@Test
	void moreFillsTheHeldStackOrAddsTheOverflowToTheInventory() throws Exception {
		Player steve = join("Steve", true);
		// With nothing in hand, more is refused.
		run(steve, "more");
		assertEquals(text("Items.errorHolding"), last(steve));
		ItemStack dirt = hold(steve, Material.DIRT, 3, 0);
		// With no number, the held stack is filled to 64.
		run(steve, "more");
		assertEquals(64, dirt.getAmount());
		// From 60, asking for 10 fills the hand to 64 and puts the other 6 elsewhere in the
		// inventory, 70 in all.
		dirt.setAmount(60);
		run(steve, "more 10");
		assertEquals(64, dirt.getAmount());
		assertEquals(70, count(steve, Material.DIRT));
		assertEquals(text("Items.moreItems", "item", "DIRT", "amount", "10"), last(steve));
		// A word instead of a number gives errorQuantity.
		run(steve, "more ten");
		assertEquals(text("Items.errorQuantity"), last(steve));
	}

	@Test
	void repairFixesTheHeldToolOnly() throws Exception {
		Player steve = join("Steve", true);
		// An axe with 120 damage is repaired to 0, with the anvil sound and a message naming its
		// type.
		ItemStack axe = hold(steve, Material.IRON_AXE, 1, 120);
		run(steve, "repair");
		assertEquals(0, axe.getDurability());
		assertEquals(Sound.ANVIL_USE, steve.lastSound);
		assertEquals(text("Items.repair", "type", "IRON_AXE"), last(steve));
		// The wool's data 4 is not damage, so repair leaves it and replies errorRepair.
		hold(steve, Material.WOOL, 1, 4);
		run(steve, "repair");
		assertEquals(4, steve.getItemInHand().getDurability());
		assertEquals(text("Items.errorRepair", "type", "WOOL"), last(steve));
	}

	@Test
	void repairallFixesEveryToolAndArmourPiece() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		PlayerInventory inv = alex.getInventory();
		// A damaged hoe, wool with data 2 and a damaged helmet show that repairall resets tools
		// and armour but keeps the data on other items.
		inv.setItem(5, new ItemStack(Material.GOLD_HOE, 1, (short) 30));
		inv.setItem(6, new ItemStack(Material.WOOL, 1, (short) 2));
		inv.setHelmet(new ItemStack(Material.IRON_HELMET, 1, (short) 50));
		run(steve, "repairall Alex");
		assertEquals(0, inv.getItem(5).getDurability());
		assertEquals(2, inv.getItem(6).getDurability());
		assertEquals(0, inv.getHelmet().getDurability());
		assertEquals(text("Items.repairAllOther", "player", "Alex"), last(steve));
	}

	@Test
	void trashClearsThatPartOfTheInventory() throws Exception {
		Player steve = join("Steve", true);
		PlayerInventory inv = steve.getInventory();
		inv.setItem(2, new ItemStack(Material.STONE));
		inv.setItem(20, new ItemStack(Material.DIRT));
		inv.setHelmet(new ItemStack(Material.IRON_HELMET));
		// bar clears slot 2 but leaves slot 20, which only main clears.
		run(steve, "trash bar");
		assertNull(inv.getItem(2));
		assertEquals(Material.DIRT, inv.getItem(20).getType());
		run(steve, "trash armor");
		assertNull(inv.getHelmet());
		// main then clears slot 20, and hand clears the held slot 0.
		run(steve, "trash main");
		assertNull(inv.getItem(20));
		inv.setItem(0, new ItemStack(Material.STONE));
		run(steve, "trash hand");
		assertNull(inv.getItem(0));
		inv.setItem(30, new ItemStack(Material.STONE));
		inv.setHelmet(new ItemStack(Material.IRON_HELMET));
		// all from the console clears all 36 content slots and the armour of the named player.
		run(console(), "trash all Steve");
		assertArrayEquals(new ItemStack[36], inv.getContents());
		assertNull(inv.getHelmet());
		assertTrue(consoleGot(text("Items.clearAllOther", "player", "Steve")));
		// An unknown section gets the usage line listing the accepted ones.
		run(steve, "trash pockets");
		assertEquals("/trash all|bar|main|armor|hand [PLAYER]", last(steve));
	}

	@Test
	void kitsAreSetExtendedGivenListedAndDeleted() throws Exception {
		Player steve = join("Steve", true);
		Player alex = join("Alex", false);
		// A word that is no item is left out and named in setSemiKit, while the rest of the kit is
		// saved.
		run(steve, "setkit Tools iron_axe 35:4 nothing");
		assertEquals(text("Kits.setSemiKit", "kit", "Tools", "incorrect", "nothing"), last(steve));
		// add appends to the existing kit instead of replacing it.
		run(steve, "setkit Tools add bread");
		assertEquals(text("Kits.setkit", "kit", "Tools"), last(steve));
		// givekit hands the items out in kit order, so the axe fills slot 0 and the id:data entry
		// gives wool with data 4 in slot 1.
		run(steve, "givekit Tools Alex");
		assertEquals(1, count(alex, Material.IRON_AXE));
		assertEquals(new ItemStack(Material.WOOL, 1, (short) 4), alex.getInventory().getItem(1));
		assertEquals(1, count(alex, Material.BREAD));
		assertEquals(text("Kits.getkitOther", "kit", "Tools", "player", "Alex"), last(steve));
		// kitlist shows the kit name in lower case.
		run(steve, "kitlist");
		assertEquals("tools", last(steve));
		run(steve, "delkit Tools");
		assertEquals(text("Kits.delkit", "kit", "Tools"), last(steve));
		// After delkit the kit is unknown.
		run(steve, "givekit Tools");
		assertEquals(text("Kits.unknownkit", "kit", "Tools"), last(steve));
	}

	@Test
	void givekitWithoutANameGivesTheDefaultKit() throws Exception {
		Player steve = join("Steve", true);
		run(steve, "setkit default bread");
		// With no name, givekit gives the default kit.
		run(steve, "givekit");
		assertEquals(1, count(steve, Material.BREAD));
		assertEquals(text("Kits.getkit", "kit", "default"), last(steve));
	}
}
