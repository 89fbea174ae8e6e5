package com.fenrimex.team.beeshare.bean;

/**
 * Elements are Address, which has no fields, so list items carry no values.
 */
public class AddressDao extends BaseList<Address> {

	//{
//		list: 	array(3)	[
//			0: 	{
//				id: 	"1",
//				consignee: 	"123",
//				province: 	"北京市",
//				city: 	"北京市",
//				district: 	"北京市",
//				is_default: 	"1"
//			}

}
