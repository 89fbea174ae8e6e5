/*
 * Order summary row, with ids, counts and amounts all kept as strings.
 */
package com.fenrimex.team.beeshare.bean;

public class Order {
	public String	order_id;
	public String	goods_title;
	public String	order_sn;
	public String	goods_img;
	public String	shipping_fee;
	public String	goods_count;
	public String	order_amount;
}
