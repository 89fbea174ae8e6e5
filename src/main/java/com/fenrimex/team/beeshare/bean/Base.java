/*
 * Generic response envelope read by Gson, with the JSON keys code, msg and data fixed by
 * annotation.
 */
package com.fenrimex.team.beeshare.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Base<T> implements Serializable {
	private static final long	serialVersionUID	= -101831398625935762L;

	@SerializedName(value = "code")
	public Integer				code;

	@SerializedName(value = "data")
	public T					data;

	@SerializedName(value = "msg")
	public String				msg;

	/**
	 * Returns data as is, so null when the response had no data key.
	 */
	public T getEntity() {
		return data;
	}

}
