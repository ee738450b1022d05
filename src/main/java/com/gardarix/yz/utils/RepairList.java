/*
 * Builds a fixed set of numeric item ids once, in the constructor, and answers whether a given id
 * is in it.
 */
package com.gardarix.yz.utils;

import java.util.LinkedList;
import java.util.List;

public class RepairList {
	// item ids that may be repaired
	private List<Integer> repairList = new LinkedList<Integer>();

	public RepairList() {
		int i ;
		// Each range is inclusive at both ends, so 256 to 259 adds four ids.
		for (i = 256; i <= 259; i++)
			repairList.add(i);
		for (i = 267; i <= 279; i++)
			repairList.add(i);
		for (i = 283; i <= 286; i++)
			repairList.add(i);
		for (i = 290; i <= 294; i++)
			repairList.add(i);
		for (i = 298; i <= 317; i++)
			repairList.add(i);

	}

	public boolean repair(int id) {
		// A linear scan of the linked list.
		return repairList.contains(id);
	}
}
