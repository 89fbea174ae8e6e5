/*
 * List form of the response envelope: Gson fills code, msg and a data array, and getEntity hands
 * back that same list, null if absent.
 */
package com.fenrimex.team.beeshare.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class BaseList<T> implements Serializable {

	private static final long		serialVersionUID	= -101831398625935762L;

	@SerializedName(value = "code")
	public Integer					code;

	@SerializedName(value = "data")
	public List<T>					data;

	@SerializedName(value = "msg")
	public String					msg;

	public List<T> getEntity() {
		return data;
	}
}
