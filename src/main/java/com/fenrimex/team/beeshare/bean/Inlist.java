/*
 * Task list payload with the user's totals. list holds InListInfo entries, and income, share_count
 * and today sit beside it as strings. Inside each entry only my_share is an int.
 */
package com.fenrimex.team.beeshare.bean;

import java.util.ArrayList;

public class Inlist {
	public class InListInfo {
		public String	id;
		public String	title;
		public String	img;
		public String	left;
		public String	award;
		public int		my_share;
		public String	my_award;
		public String	status;
		public String	is_collect;
		public String	click_count;
		public String	area;
		public String	release;
		public String	updated_at;
	}

	public ArrayList<InListInfo>	list;

	public String					income;
	public String					share_count;
	public String					today;

}
