/*
 * Response envelope whose data is an array of Update entries.
 */
package com.fenrimex.team.beeshare.bean;

public class UpdateDao extends BaseList<Update> {

}
