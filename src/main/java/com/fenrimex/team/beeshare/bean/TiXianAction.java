/*
 * Payload holding one balance string, shaped like Share.
 */
package com.fenrimex.team.beeshare.bean;

public class TiXianAction {

	public String	balance;
}
