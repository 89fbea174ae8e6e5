package com.fenrimex.team.beeshare.bean;

/**
 * Element type is Category.Good, not the top-level Good, so price and stock are dropped.
 */
public class CategorysDao extends BaseList<Category.Good> {
	//cat:		//[
	//						goods:			array(1)				[
	//		0: 			{
	//			id: 			"56",
	//			title: 			"商品2",
	//			thumb: 			"/uploads/Picture/2018-02-23/5a9037917cfb5.jpg",
	//			description: 			"",
	//			price: 			"10000.00",
	//			shipping_fee: 			"0.00",
	//			stock: 			"100",
	//			sell_count: 			"0",
	//			list_img: 			"[
	//"/uploads/Picture/2018-02-23/5a903cf7eb837.jpg","/uploads/Picture/2018-02-23/5a903cf805694.jpg"]"
	//			}
	//			]
	//			},

}
