/*
 * Setting-style entry in which only on is a boolean and the rest are strings.
 */
package com.fenrimex.team.beeshare.bean;

//"1" : "安卓版本",
//"2" : "首页"

public class Update {

	public String	title;
	public String	value;
	public boolean	on;
	public String	extra;
}
