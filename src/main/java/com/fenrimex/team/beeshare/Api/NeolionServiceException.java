package com.fenrimex.team.beeshare.Api;

/**
 * Returned by SmartlionErrorHandler; its message is the text shown to the user.
 */
public class NeolionServiceException extends RuntimeException {

    public NeolionServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
