/*
 * Response envelope whose data payload is a single InCome summary.
 */
package com.fenrimex.team.beeshare.bean;

public class InComeDao extends Base<InCome> {

}
