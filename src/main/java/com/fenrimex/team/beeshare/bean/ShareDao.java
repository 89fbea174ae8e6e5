/*
 * Response envelope whose data payload is a single Share balance.
 */
package com.fenrimex.team.beeshare.bean;

public class ShareDao extends Base<Share> {

}
