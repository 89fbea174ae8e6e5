/*
 * Response envelope whose data payload is a single Inlist.
 */
package com.fenrimex.team.beeshare.bean;

public class InlistDao extends Base<Inlist> {

}
