package com.fenrimex.team.beeshare.bean;

//[
//		0: 		{
//			id: 		"2",
//			title: 		"我是第二个任务",
//			img: 		"/uploads/20180226/4c2e096d786a5e0caf08ec50aed6ff71.jpg",
//			left: 		"2",
//			award: 		"10.00",
//			my_share: 		0,
//			my_award: 		"10.00",
//			status: 		"3",
//			is_collect: 		"1",
//			area: 		"800米",
//			release: 		"6小时前",
//			updated_at: 		"2018-03-09 14:06:43"
//			},
public class StarList {

	/**
	 * collect_id is not in the sample; it stays null when absent.
	 */
	public String	collect_id;
	public String	id;
	public String	title;
	public String	img;
	public String	left;
	public String	award;
	/**
	 * An int, unlike the other fields; a missing key reads as 0.
	 */
	public int		my_share;
	public String	my_award;
	public String	status;
	public String	is_collect;
	public String	release;
	public String	updated_at;
	public String	area;
}
