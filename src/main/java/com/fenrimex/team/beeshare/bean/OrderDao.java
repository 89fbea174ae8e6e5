/*
 * Response envelope whose data is an array of Order summaries.
 */
package com.fenrimex.team.beeshare.bean;

public class OrderDao extends BaseList<Order> {

}
