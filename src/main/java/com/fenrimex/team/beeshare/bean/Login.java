/*
 * Profile and account record for a signed-in user, filled by Gson and Serializable together with
 * its nested AddressInit address type. Every value arrives as a string, including counts such as
 * share_count and money amounts such as income and balance, so any arithmetic on them needs
 * parsing first. The token and the address object travel in the same record as the display fields.
 */
package com.fenrimex.team.beeshare.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//{
//	id: 	"14",
//	name: 	"后台登录",
//	img: 	"/uploads/Picture/2018-02-28/5a96b71109371.jpg",
//	age: 	"1",
//	gender: 	"0",
//	job: 	"农民,老师,网络犯罪,ddd",
//	is_pay: 	"1",
//	share_count: 	"6",
//	click_count: 	"87",
//	income: 	"220.2",
//	balance: 	"220.2",
//	init_addr: 	{
	//		id: 	"13",
	//		province: 	"河北省",
	//		city: 	"秦皇岛市",
	//		district: 	"昌黎县",
	//		},

public class Login implements Serializable {
	/**
	 * Address shape nested in Login. As a non-static inner class it is tied to an enclosing Login
	 * instance.
	 */
	public class AddressInit implements Serializable {
		public String	id;
		public String	province;
		public String	city;
		public String	district;
		public String	address;
		public String	consignee;
		public String	mobile;
	}

	/**
	 * The SerializedName annotations fix each JSON key, so these Java fields can be renamed
	 * without changing what is read.
	 */
	@SerializedName(value = "id")
	public String		id;

	@SerializedName(value = "alias")
	public String		alias;

	@SerializedName(value = "img")
	public String		img;// "/uploads/Picture/2018-02-28/5a96b71109371.jpg",

	@SerializedName(value = "login")
	public String		login;

	@SerializedName(value = "age")
	public String		age;// "1",

	@SerializedName(value = "gender")
	public String		gender;// "1",

	@SerializedName(value = "job")
	public String		job;// "农民,老师,网络犯罪,ddd"

	@SerializedName(value = "token")
	public String		token;

	@SerializedName(value = "is_pay")
	public String		is_pay;// "1"

	@SerializedName(value = "name")
	public String		name;// "后台登录"

	/**
	 * Unannotated, unlike its neighbours, so its JSON key follows the Java field name and renaming
	 * it changes what is read.
	 */
	public String		is_submit;
	@SerializedName(value = "share_count")
	public String		share_count;// "6"
	@SerializedName(value = "click_count")
	public String		click_count;// "87"
	@SerializedName(value = "income")
	public String		income;// "220.2"
	@SerializedName(value = "balance")
	public String		balance;// "220.2"
	@SerializedName(value = "alipay_account")
	public String		alipay_account;
	/**
	 * Also unannotated, so the nested address is matched by the field name initAddr.
	 */
	public AddressInit	initAddr;
}
