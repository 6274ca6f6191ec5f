/* Stand-in for the camera SDK's com.mobile.mediaplayer.MediaPlayerFactory (not available here): makes the stand-in MediaPlayer for an address. */
package com.mobile.mediaplayer;

import android.net.Uri;

import com.mobile.exception.MediaPlayerException;

public class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Uri uri) throws MediaPlayerException {
        if (uri == null || uri.toString().length() == 0) {
            throw new MediaPlayerException("no address to play");
        }
        return new MediaPlayer(uri);
    }
}
