/* Stand-in for the camera SDK's com.mobile.mediaplayer.MediaPlayerMessageCallback (not available here): the player's messages, called on a player thread. */
package com.mobile.mediaplayer;

public interface MediaPlayerMessageCallback {
    void onMessageCallback(int message, int arg1, int arg2);
}
