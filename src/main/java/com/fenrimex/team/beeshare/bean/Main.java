/*
 * Home feed payload with two lists, ad_list and mission_list, built from non-static inner classes
 * whose values are strings except the int my_share.
 */
package com.fenrimex.team.beeshare.bean;

import java.util.List;

public class Main {
	public class Ad_list {

		public String	id;
		public String	link_id;
		public String	link_type;
		public String	img;
		public String	bannar_img;
		public String	business;
		public String	status;
		public String	is_collect;
		public String	left;
		public String	award;
		public int		my_share;
		public String	area;
		public String	release;
		public String	updated_at;
	}

	public class Mission_list {

		public String	id;
		public String	title;
		public String	img;
		public String	left;
		public String	award;
		public int		my_share;
		public String	my_award;
		public String	status;
		public String	is_collect;
		public String	area;
		public String	release;
		public String	updated_at;
	}
	/**
	 * Either list stays null when the response omits its key, since Gson leaves unmatched fields
	 * at their defaults.
	 */
	public List<Ad_list>		ad_list;
	public List<Mission_list>	mission_list;

}
