/*
 * Stand-in for the camera SDK's com.mobile.netSDK.NetSDKEngine (not available here). It opens no
 * connection: playbackStart starts a thread that hands the listener a 40-byte DATA_HEADER packet,
 * then a DATA_STREAM packet (1000 to 4999 bytes of zeros) every 40 ms until playbackStop, which
 * returns once no more packets come. playbackLocate (while playing) makes the next packet a header
 * again, as a stream restarting at the new time would.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

public class NetSDKEngine {
    public static final int DATA_HEADER = 1;
    public static final int DATA_STREAM = 2;

    private volatile DataAndMessageCallback mListener = null;
    private volatile Thread mPlayback = null;
    private volatile boolean mHeaderNext = false;

    NetSDKEngine() {
    }

    public void setDataAndMessageListener(DataAndMessageCallback listener) {
        mListener = listener;
    }

    public synchronized void playbackStart(Uri uri) throws PNetSDKException, DNetSDKException {
        if (uri == null || mPlayback != null) {
            throw new PNetSDKException(uri == null ? "no playback address" : "playback already started");
        }
        mHeaderNext = true;
        mPlayback = new Thread("NetSDKEngine playback") {
            @Override
            public void run() {
                for (int i = 0; mPlayback == this; i++) {
                    DataAndMessageCallback listener = mListener;
                    boolean header = mHeaderNext;
                    mHeaderNext = false;
                    int size = header ? 40 : 1000 + i * 373 % 4000;
                    if (listener != null) {
                        listener.onDataCallback(header ? DATA_HEADER : DATA_STREAM, new byte[size], size);
                    }
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        mPlayback.start();
    }

    public void playbackStop() {
        Thread playback;
        synchronized (this) {
            playback = mPlayback;
            mPlayback = null;
        }
        if (playback != null && playback != Thread.currentThread()) {
            playback.interrupt();
            try {
                playback.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Milliseconds since 1970; reserved is not used. */
    public synchronized void playbackLocate(long time, Object reserved) throws PNetSDKException {
        if (mPlayback == null) {
            throw new PNetSDKException("playback not started");
        }
        mHeaderNext = true;
    }
}
