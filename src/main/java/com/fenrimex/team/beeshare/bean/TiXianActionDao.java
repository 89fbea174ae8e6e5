/*
 * Response envelope whose data payload is a single TiXianAction balance.
 */
package com.fenrimex.team.beeshare.bean;

public class TiXianActionDao extends Base<TiXianAction> {
	//info
}
