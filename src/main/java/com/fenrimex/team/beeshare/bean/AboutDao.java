/*
 * Response envelope whose data field Gson fills with a list of About entries.
 */
package com.fenrimex.team.beeshare.bean;

public class AboutDao extends BaseList<About> {

}
