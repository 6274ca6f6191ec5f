/* Stand-in for com.mobile.exception.PlayerException of the camera SDK (not available here): the player SDK's error for a request the player's state refuses. */
package com.mobile.exception;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }
}
