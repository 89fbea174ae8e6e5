/*
 * Response envelope whose data payload is a single MonthShouyi summary.
 */
package com.fenrimex.team.beeshare.bean;

public class MonthShouyiDao extends Base<MonthShouyi> {

}
