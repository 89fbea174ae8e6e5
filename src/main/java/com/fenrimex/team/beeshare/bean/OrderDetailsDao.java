/*
 * Response envelope whose data payload is one OrderDetails record.
 */
package com.fenrimex.team.beeshare.bean;

public class OrderDetailsDao extends Base<OrderDetails> {
	//info

}
