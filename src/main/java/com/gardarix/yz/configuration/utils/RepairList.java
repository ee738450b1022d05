/*
 * Fills a list of numeric item ids once, in the constructor, and answers membership queries
 * against it through repair.
 */
package com.gardarix.yz.configuration.utils;

import java.util.LinkedList;
import java.util.List;

public class RepairList {
	private List<Integer> repairList = new LinkedList<Integer>();
	
	public RepairList() {
		// Each range is inclusive at both ends; together they add 46 ids, and gaps such as 260 to
		// 266 are left out.
		for (int i = 256;i <= 259;i++){	//iron tools/flint and steel
			repairList.add(i);
		}
		
		for (int i = 267;i <= 279;i++){	//wooden, stone, iron and diamond tools
			repairList.add(i);
		}

		for (int i = 283;i <= 286;i++){	//golden
			repairList.add(i);
		}

		for (int i = 290;i <= 294;i++){	//hoes
			repairList.add(i);
		}
		
		for (int i = 298;i <= 317;i++){	//armor
			repairList.add(i);
		}
	}
	
	/**
	 * contains scans the linked list from the start.
	 */
	public boolean repair(int id) {
		if (repairList.contains(id)) {
			return true;
		}
		return false;
	}
}
