/*
 * Response envelope whose data payload is a single OrderBy ranking.
 */
package com.fenrimex.team.beeshare.bean;

public class OrderByDao extends Base<OrderBy> {

}
