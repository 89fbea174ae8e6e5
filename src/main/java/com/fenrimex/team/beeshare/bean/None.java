/*
 * Standalone response shape for replies whose data is a plain string. It does not extend Base.
 */
package com.fenrimex.team.beeshare.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class None implements Serializable {

	@SerializedName(value = "code")
	public Integer	code;
	@SerializedName(value = "msg")
	public String	msg;
	@SerializedName(value = "data")
	public String	data;
}
