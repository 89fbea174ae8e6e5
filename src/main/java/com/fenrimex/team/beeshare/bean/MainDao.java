/*
 * Response envelope whose data payload is a single Main feed.
 */
package com.fenrimex.team.beeshare.bean;

public class MainDao extends Base<Main> {

}
