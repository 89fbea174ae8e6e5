/*
 * Immutable event carrying an address string and its id, both fixed in the constructor and read
 * through getters.
 */
package com.fenrimex.team.beeshare.event;

public class GetAddressEvent {

	public String getAddress() {
		return address;
	}

	public String getAddress_id() {
		return address_id;
	}

	private final String	address;
	private final String	address_id;

	public GetAddressEvent(String address, String address_id) {
		this.address = address;
		this.address_id = address_id;
	}
}
