/*
 * Stand-in for the Bukkit API's Material: the legacy numeric ids the plug-in relies on (AIR first,
 * blocks under 256, the tools and armour 256-317 that stack to 1), a part of the rest.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8),
	STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15),
	COAL_ORE(16), LOG(17), LEAVES(18), SPONGE(19), GLASS(20), LAPIS_ORE(21), LAPIS_BLOCK(22), DISPENSER(23),
	SANDSTONE(24), NOTE_BLOCK(25), POWERED_RAIL(27), DETECTOR_RAIL(28), WEB(30), LONG_GRASS(31), WOOL(35),
	YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40), GOLD_BLOCK(41), IRON_BLOCK(42),
	DOUBLE_STEP(43), STEP(44), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48), OBSIDIAN(49),
	TORCH(50), FIRE(51), MOB_SPAWNER(52), WOOD_STAIRS(53), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57),
	WORKBENCH(58), FURNACE(61), SIGN_POST(63), LADDER(65), RAILS(66), WALL_SIGN(68), ICE(79), SNOW_BLOCK(80),
	CACTUS(81), CLAY(82), PUMPKIN(86), NETHERRACK(87), GLOWSTONE(89), SMOOTH_BRICK(98), HOPPER(154),
	ACTIVATOR_RAIL(157),
	IRON_SPADE(256, 1), IRON_PICKAXE(257, 1), IRON_AXE(258, 1), FLINT_AND_STEEL(259, 1), APPLE(260),
	BOW(261, 1), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 1),
	WOOD_SWORD(268, 1), WOOD_SPADE(269, 1), WOOD_PICKAXE(270, 1), WOOD_AXE(271, 1), STONE_SWORD(272, 1),
	STONE_SPADE(273, 1), STONE_PICKAXE(274, 1), STONE_AXE(275, 1), DIAMOND_SWORD(276, 1),
	DIAMOND_SPADE(277, 1), DIAMOND_PICKAXE(278, 1), DIAMOND_AXE(279, 1), STICK(280), BOWL(281),
	GOLD_SWORD(283, 1), GOLD_SPADE(284, 1), GOLD_PICKAXE(285, 1), GOLD_AXE(286, 1), STRING(287),
	FEATHER(288), SULPHUR(289), WOOD_HOE(290, 1), STONE_HOE(291, 1), IRON_HOE(292, 1), DIAMOND_HOE(293, 1),
	GOLD_HOE(294, 1), SEEDS(295), WHEAT(296), BREAD(297), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1),
	LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1), CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1),
	CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1),
	IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1), DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1),
	DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1), GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1),
	GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1), FLINT(318), SIGN(323, 16), BUCKET(325, 16),
	MINECART(328, 1), REDSTONE(331), BOOK(340), STORAGE_MINECART(342, 1), POWERED_MINECART(343, 1),
	INK_SACK(351), BOOK_AND_QUILL(386, 1), WRITTEN_BOOK(387, 16), EXPLOSIVE_MINECART(407, 1),
	HOPPER_MINECART(408, 1);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
	static {
		for (Material m : values())
			BY_ID.put(m.id, m);
	}

	private final int id;
	private final int maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public boolean isBlock() {
		return id < 256;
	}

	/**
	 * Only the ids listed above exist in this stub. getMaterial(26) and any other unlisted id give
	 * null here, while Bukkit's legacy Material defines most ids in these ranges.
	 */
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** A numeric id or a name in any case, with spaces or underscores; null when none matches. */
	public static Material matchMaterial(String name) {
		if (name == null)
			return null;
		try {
			return getMaterial(Integer.parseInt(name.trim()));
		} catch (NumberFormatException e) {
			return getMaterial(name.trim().toUpperCase().replaceAll("\\s+", "_"));
		}
	}
}
