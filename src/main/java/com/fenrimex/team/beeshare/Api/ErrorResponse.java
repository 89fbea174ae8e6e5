/*
 * Serializable holder for a server error payload, mapping the JSON keys "errid" and "errmsg" onto
 * its fields through Gson annotations.
 */
package com.fenrimex.team.beeshare.Api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
    /**
     * serial version uid.
     */
    private static final long serialVersionUID = -3818150138355280561L;

    /**
     * error id.
     */
    @SerializedName("errid")
    public int errid;

    /**
     * error message.
     */
    @SerializedName("errmsg")
    public String errMsg;
}
