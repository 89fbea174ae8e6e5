/*
 * Payload with a money string and a list of money, status and time records.
 */
package com.fenrimex.team.beeshare.bean;

import java.util.ArrayList;

public class TiXian {
	public class TiXianList {
		public String	money;
		public String	status;
		public String	time;
	}

	public String					money;
	public ArrayList<TiXianList>	list;
}
