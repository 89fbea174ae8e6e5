/*
 * Response envelope holding a list of AddressList records, and itself Serializable.
 */
package com.fenrimex.team.beeshare.bean;

import java.io.Serializable;

public class AddressListDao extends BaseList<AddressList> implements Serializable {
}
