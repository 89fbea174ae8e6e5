package com.fenrimex.team.beeshare.event;

/**
 * Carries the task list row index, as a string, whose status changed.
 */
public class ChangeStatusEvent {

    private final String position;

    public ChangeStatusEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
