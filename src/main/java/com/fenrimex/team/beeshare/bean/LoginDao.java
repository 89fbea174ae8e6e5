/*
 * Response envelope with one Login, declaring its own serialVersionUID for Java serialization.
 */
package com.fenrimex.team.beeshare.bean;

public class LoginDao extends Base<Login> {

	private static final long	serialVersionUID	= -4941751224588434746L;
}
