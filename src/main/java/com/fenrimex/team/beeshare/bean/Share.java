/*
 * Single-field payload carrying the balance as a string, as in the sample.
 */
package com.fenrimex.team.beeshare.bean;

//{
//	balance: 	"222.2"
//	}

public class Share {

	public String	balance;
}
