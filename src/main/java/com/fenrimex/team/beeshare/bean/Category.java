package com.fenrimex.team.beeshare.bean;

import java.util.List;

//	ad: 	array(2)		[
//		0: 	{
//			id: 	"2",
//			position: 	"2",
//			link_id: 	"2",
//			img: 	"/uploads/20180224/f0e484fd3d5d12ae788559cf4fe11e3f.png",
//			business_id: 	null,
//			link_type: 	"share",
//			created_at: 	"2018-02-24 15:25:44",
//			updated_at: 	"2018-02-24 15:25:44"
//			},
//		1: 	{
//			id: 	"5",
//			position: 	"3",
//			link_id: 	"56",
//			img: 	"/Uploads/Picture/$product.png",
//			business_id: 	null,
//			link_type: 	"commodity",
//			created_at: 	"2018-03-08 15:26:08",
//			updated_at: 	"2018-03-08 15:26:08"
//			}
//			],
//
//	cat: 	array(10)		[
//		0: 	{
//			id: 	"8",
//			name: 	"食品",
//			goods: 	array(10)			[
//				0: 	{
//					id: 	"56",
//					title: 	"商品2",
//					thumb: 	"/uploads/Picture/2018-02-23/5a9037917cfb5.jpg"
//					},
//
//				1: 	{
//						id: 	"62",
//						title: 	"shatest",
//						thumb: 	"/uploads/Picture/2018-03-01/5a97bb3546fca.jpg"
//						}
//						]
//						},
public class Category {
	/**
	 * Banner entries; business_id may be null, as the sample shows.
	 */
	public class AD {
		public String	id;
		public String	position;
		public String	link_id;
		public String	img;
		public String	business_id;
		public String	link_type;
		public String	created_at;
		public String	updated_at;

	}

	/**
	 * Only id, title and thumb are read here; other keys are ignored.
	 */
	public class Good {
		public String	id;
		public String	title;
		public String	thumb;
	}

	public class Cat {
		public String		id;
		public String		name;
		public List<Good>	goods;

	}
	/**
	 * Key names ad and cat must match the response exactly.
	 */
	public List<AD>		ad;
	public List<Cat>	cat;
}
