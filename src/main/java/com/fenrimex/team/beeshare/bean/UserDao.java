/*
 * Response envelope whose data payload is a single User profile.
 */
package com.fenrimex.team.beeshare.bean;

public class UserDao extends Base<User> {
	//info
}
