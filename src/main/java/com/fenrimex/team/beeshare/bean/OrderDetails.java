/*
 * Detail record for one order, with every field a string.
 */
package com.fenrimex.team.beeshare.bean;

//info: 		{
//	order_id: 		"82",
//	order_sn: 		"516287265110972",
//	order_status: 		"1",
//	goods_title: 		"1",
//	goods_img: 		"/uploads/20180301/020f55dd2cc80f2759398060730c1029.png",
//	shipping_fee: 		"10.00",
//	goods_price: 		"20.00",
//	goods_count: 		"1",
//	order_amount: 		"30.00",
//	remark: 		""
//	}

public class OrderDetails {

	public String	order_id;
	public String	goods_title;
	public String	order_sn;
	public String	goods_img;
	public String	goods_price;
	public String	shipping_fee;
	public String	goods_count;
	/**
	 * In the sample above, order_amount 30.00 matches goods_price 20.00 times goods_count 1 plus
	 * shipping_fee 10.00. This class only stores the value and computes nothing.
	 */
	public String	order_amount;
	public String	consignee;
	public String	mobile;
	public String	address;
	public String	remark;
	public String	order_status;

}
