package com.fenrimex.team.beeshare.bean;

import java.util.ArrayList;

/**
 * Income summary with string totals plus a Float list money and a String list days.
 */
public class InCome {

	public String			income;
	public String			balance;
	public String			click_count;
	public String			today;
	public String			mission_count;
	public ArrayList<Float>	money;
	public ArrayList<String>	days;
}
