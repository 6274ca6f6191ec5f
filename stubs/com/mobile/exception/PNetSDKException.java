/* Stand-in for com.mobile.exception.PNetSDKException of the camera SDK (not available here): the network SDK's playback (platform) error. */
package com.mobile.exception;

public class PNetSDKException extends Exception {
    public PNetSDKException(String message) {
        super(message);
    }
}
