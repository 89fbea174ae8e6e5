/*
 * Response envelope whose data payload is a single TiXian record.
 */
package com.fenrimex.team.beeshare.bean;

public class TiXianDao extends Base<TiXian> {

}
