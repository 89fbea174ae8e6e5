package com.fenrimex.team.beeshare.bean;

//info: 	{
//	name: 	"后台登录",
//	img: 	"/uploads/Picture/2018-02-28/5a96b71109371.jpg",
//	age: 	"1",
//	gender: 	"0",
//	job: 	"农民,"
//	}

public class User {

	/**
	 * Holds only the profile fields; no totals or token.
	 */
	public String	alias;
	public String	img;
	public String	login;
	public String	age;
	public String	gender;
	public String	job;
}
