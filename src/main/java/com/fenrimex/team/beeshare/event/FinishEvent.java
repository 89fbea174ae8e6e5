/*
 * Carries no data, so only its type tells receivers anything.
 */
package com.fenrimex.team.beeshare.event;

public class FinishEvent {

	public FinishEvent() {

	}

}
