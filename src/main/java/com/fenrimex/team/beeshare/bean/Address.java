package com.fenrimex.team.beeshare.bean;

/**
 * Has no fields, so parsing into it keeps none of the keys in the sample above.
 */
public class Address {

	//list: 	array(3)		[
//		0: 	{
//			id: 	"1",
//			consignee: 	"123",
//			province: 	"北京市",
//			city: 	"北京市",
//			district: 	"北京市",
//			is_default: 	"1"
//			},
}
