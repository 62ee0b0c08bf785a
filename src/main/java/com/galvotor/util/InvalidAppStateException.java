package com.galvotor.util;

/**
 * Thrown when the app finds itself without the state it needs (no account, no
 * conference...); BaseActivity catches it, marks the app state invalid and restarts.
 */
public class InvalidAppStateException extends RuntimeException {
    /**
     * Unchecked, so it can be thrown anywhere without a throws clause.
     */
    public InvalidAppStateException(String message) {
        super(message);
    }
}
