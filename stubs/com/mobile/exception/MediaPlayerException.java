/* Stand-in for com.mobile.exception.MediaPlayerException of the camera SDK (not available here): the player SDK's error for a player that cannot be made or asked. */
package com.mobile.exception;

public class MediaPlayerException extends Exception {
    public MediaPlayerException(String message) {
        super(message);
    }
}
