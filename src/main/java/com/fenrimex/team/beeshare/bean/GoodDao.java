/*
 * Response envelope carrying a single Good as its data payload.
 */
package com.fenrimex.team.beeshare.bean;

import java.io.Serializable;

public class GoodDao extends Base<Good> implements Serializable {

}
