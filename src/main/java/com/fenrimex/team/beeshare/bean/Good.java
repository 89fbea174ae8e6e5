/*
 * Serializable product record. Price, stock and counts arrive as strings, and list_img stays one
 * string rather than a list.
 */
package com.fenrimex.team.beeshare.bean;

import java.io.Serializable;

public class Good implements Serializable {

	public String	id;
	public String	title;
	public String	thumb;
	public String	description;
	public String	price;
	public String	shipping_fee;
	public String	stock;
	public String	sell_count;
	public String	list_img;

}
