/* Stand-in for the camera SDK's com.mobile.netSDK.DataAndMessageCallback (not available here): the engine's data packets and messages, called on the engine's thread. */
package com.mobile.netSDK;

public interface DataAndMessageCallback {
    void onDataCallback(int dataType, byte[] dataBuffer, int dataLength);

    void onMessageCallback(int messageType, int receiver, byte[] messageData);
}
