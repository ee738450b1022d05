/*
 * Holds a fixed set of item ids and answers whether a given id is in it.
 */
package com.gardarix.yz.bukkit.utils;

import java.util.LinkedList;
import java.util.List;

public class RepairList {
	private List<Integer>	repairList	= new LinkedList<Integer>();

	/**
	 * Adds five inclusive ranges, 46 ids in all; for example, 256 through 259 adds four.
	 */
	public RepairList() {
		for (int i = 256; i <= 259; i++) {
			repairList.add(i);
		}
		for (int i = 267; i <= 279; i++) {
			repairList.add(i);
		}
		for (int i = 283; i <= 286; i++) {
			repairList.add(i);
		}
		for (int i = 290; i <= 294; i++) {
			repairList.add(i);
		}
		for (int i = 298; i <= 317; i++) {
			repairList.add(i);
		}
	}

	/**
	 * The int is boxed to Integer, so contains compares by value while scanning the linked list.
	 */
	public boolean repair(final int id) {
		return repairList.contains(id);
	}

}
