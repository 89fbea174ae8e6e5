/*
 * Ranking payload: a self string and a data list of OrderByData rows.
 */
package com.fenrimex.team.beeshare.bean;

import java.util.ArrayList;

public class OrderBy {
	public class OrderByData {
		public String	id;
		public String	img;
		public String	alias;
		public String	income;
	}

	public String					self;
	public ArrayList<OrderByData>	data;
}
