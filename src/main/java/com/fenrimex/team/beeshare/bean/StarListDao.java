/*
 * Response envelope whose data is an array of StarList entries.
 */
package com.fenrimex.team.beeshare.bean;

public class StarListDao extends BaseList<StarList> {

}
