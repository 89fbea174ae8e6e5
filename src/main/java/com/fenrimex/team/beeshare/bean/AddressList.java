package com.fenrimex.team.beeshare.bean;

import java.io.Serializable;

/**
 * [
0: 	{
id: 	"1",
user_id: 	"14",
consignee: 	"123",
province: 	"北京市",
city: 	"北京市",
district: 	"北京市",
is_default: 	"1",
is_del: 	"0",
},
 */

public class AddressList implements Serializable {

	/**
	 * All values stay strings, including lng, lat and the "0"/"1" flags; parse them before use.
	 */
	public String	id;
	public String	user_id;
	public String	consignee;
	public String	mobile;
	public String	province;
	public String	city;
	public String	district;
	public String	address;
	public String	lng;
	public String	lat;
	public String	is_default;
	public String	is_del;
	public String	created_at;
	public String	updated_at;

}
