/*
 * Monthly earnings payload: string totals plus a list of month and award pairs.
 */
package com.fenrimex.team.beeshare.bean;

import java.util.ArrayList;

public class MonthShouyi {

	public class MonthShouyiList {

		public String	month;
		public String	award;
	}

	public String					income;
	public String					share_count;
	public String					today;
	public ArrayList<MonthShouyiList>	list;
}
