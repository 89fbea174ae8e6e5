/*
 * Pairs a day label with a total, both set through the constructor.
 */
package com.fenrimex.team.beeshare.bean;

//1.day天
//2.收益打时间
public class ShouYi {

	public String	day;
	public String	total;

	public ShouYi(String day, String total) {
		this.day = day;
		this.total = total;
	}
}
