/* Stand-in for com.mobile.exception.DNetSDKException of the camera SDK (not available here): the network SDK's device error. */
package com.mobile.exception;

public class DNetSDKException extends Exception {
    public DNetSDKException(String message) {
        super(message);
    }
}
