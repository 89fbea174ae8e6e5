/*
 * Plain holder of an id, title and thumb, all strings.
 */
package com.fenrimex.team.beeshare.bean;

public class Categorys {

	public String	id;
	public String	title;
	public String	thumb;
}
