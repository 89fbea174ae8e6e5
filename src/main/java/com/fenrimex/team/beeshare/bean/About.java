package com.fenrimex.team.beeshare.bean;

//info:	{
//		category:	"shares",
//		id:	"5",
//		title:	"平台守则",
//		value:	"为维护良好的分享秩序，维护广大用户权益，平台6类用户都要签订服务协议，如功能准备开发完毕开放后用户必须签署协议，才可注册。6类用户分别是：用户、商家、公益组织、内容贡献者、平台版权者（政府机构）、内容播发平台（信息发布平台）"
//		}
public class About {

	/**
	 * Each field is filled from the JSON key of the same name, as in the sample above.
	 */
	public String	category;
	public String	id;
	public String	title;
	public String	value;
}
