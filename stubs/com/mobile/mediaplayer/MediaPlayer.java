/*
 * Stand-in for the camera SDK's player com.mobile.mediaplayer.MediaPlayer (not available here). It
 * decodes nothing, draws nothing and opens no connection; it keeps the player's state and clock:
 * states 0 stop, 1 playing, 2 paused; played time runs with the real clock at the current rate
 * (fast/slow double/halve it, 1/16x to 16x). Lengths: a local file (file://, not read) is a 10 s
 * clip; an address with startTime= and endTime= (ms) is a recording of that window; any other
 * address is a live stream without length. Messages come on a player thread: MESSAGE_PLAYING about
 * 100 ms after a stream (not a file) starts, MESSAGE_END (1) when the played time reaches the
 * length, the player then being stopped. capture writes a small fixed JPEG; a recording is an
 * ftyp box followed by a 1 KiB free box every 100 ms of playing (no picture in it).
 */
package com.mobile.mediaplayer;

import android.net.Uri;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaPlayer {
    public static final int MESSAGE_PLAYING = 0;
    public static final int MESSAGE_END = 1;
    static final long FILE_LENGTH_MS = 10000;
    private static final byte[] JPEG = Base64.decode("/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDABALDA4MChAODQ4SERATGCgaGBYWGDEjJR0oOjM9PDkzODdASFxOQERXRTc4"
            + "UG1RV19iZ2hnPk1xeXBkeFxlZ2P/wAALCAAMABABAREA/8QAFQABAQAAAAAAAAAAAAAAAAAAAAb/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/9oACAEB"
            + "AAA/AJ8B/9k=", Base64.DEFAULT);

    private final boolean mStream;
    private final long mLengthMs;
    private int mState = 0;
    private int mSpeed = 0;
    private long mPositionMs = 0;
    private long mSinceNanos = 0;
    private int mRun = 0;
    private MediaPlayerMessageCallback mCallback = null;
    private OutputStream mRecord = null;

    MediaPlayer(Uri uri) {
        String address = uri.toString();
        long start = timeParameter(address, "startTime");
        long end = timeParameter(address, "endTime");
        mStream = !"file".equals(uri.getScheme());
        mLengthMs = !mStream ? FILE_LENGTH_MS : (start >= 0 && end > start ? end - start : 0);
    }

    private static long timeParameter(String address, String name) {
        Matcher m = Pattern.compile("[?&]" + name + "=(\\d+)").matcher(address);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    public synchronized void setMessageCallback(MediaPlayerMessageCallback callback) {
        mCallback = callback;
    }

    public synchronized int getState() {
        return mState;
    }

    public void start(SurfaceView view) throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        if (view == null) {
            throw new PlayerException("no view to play on");
        }
        final int run;
        synchronized (this) {
            if (mState != 0) {
                throw new PlayerException("already started");
            }
            mState = 1;
            mSpeed = 0;
            mPositionMs = 0;
            mSinceNanos = System.nanoTime();
            run = ++mRun;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                play(run);
            }
        }, "MediaPlayer " + run).start();
    }

    private void play(int run) {
        MediaPlayerMessageCallback callback;
        try {
            if (mStream) {
                Thread.sleep(100);
                synchronized (this) {
                    if (run != mRun || mState == 0) {
                        return;
                    }
                    callback = mCallback;
                }
                if (callback != null) {
                    callback.onMessageCallback(MESSAGE_PLAYING, 0, 0);
                }
            }
            if (mLengthMs == 0) {
                return;
            }
            synchronized (this) {
                while (true) {
                    if (run != mRun || mState == 0) {
                        return;
                    }
                    long left = (long) Math.ceil((mLengthMs - position()) / Math.pow(2, mSpeed));
                    if (mState == 1 && left <= 0) {
                        break;
                    }
                    wait(mState == 1 ? left : 0);
                }
                stop();
                callback = mCallback;
            }
            if (callback != null) {
                callback.onMessageCallback(MESSAGE_END, 0, 0);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private long position() {
        long ms = mPositionMs;
        if (mState == 1) {
            ms += (long) ((System.nanoTime() - mSinceNanos) / 1e6 * Math.pow(2, mSpeed));
        }
        return mLengthMs > 0 ? Math.min(ms, mLengthMs) : ms;
    }

    /** Moves the clock to the given state and rate from now on. */
    private void change(int state, int speed) {
        mPositionMs = position();
        mSinceNanos = System.nanoTime();
        mState = state;
        mSpeed = speed;
        notifyAll();
    }

    private void check(boolean ok, String refusal) throws PlayerException {
        if (!ok) {
            throw new PlayerException(refusal);
        }
    }

    public synchronized void stop() {
        if (mRecord != null) {
            try {
                stopRecord();
            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
        mState = 0;
        mPositionMs = 0;
        notifyAll();
    }

    public synchronized void pause() throws PlayerException, PNetSDKException, DNetSDKException, MediaPlayerException {
        check(mState == 1, "not playing");
        change(2, mSpeed);
    }

    public synchronized void resume() throws PlayerException, PNetSDKException, DNetSDKException, MediaPlayerException {
        check(mState == 2, "not paused");
        change(1, mSpeed);
    }

    public synchronized void fast() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        check(mState == 1 && mSpeed < 4, "cannot play faster");
        change(1, mSpeed + 1);
    }

    public synchronized void slow() throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        check(mState == 1 && mSpeed > -4, "cannot play slower");
        change(1, mSpeed - 1);
    }

    /** Seconds. */
    public synchronized long getFileLengthOfTime() throws PlayerException, MediaPlayerException {
        return mLengthMs / 1000;
    }

    /** Seconds from the start of the source. */
    public synchronized long getPlayedTime() throws MediaPlayerException, PlayerException {
        return position() / 1000;
    }

    /** Milliseconds from the start of the source; reserved is not used. */
    public synchronized void setPlayedTime(long ms, Object reserved)
            throws MediaPlayerException, PlayerException, PNetSDKException, DNetSDKException {
        check(mState != 0 && mLengthMs > 0, "no time to set");
        change(mState, mSpeed);
        mPositionMs = Math.max(0, Math.min(ms, mLengthMs));
    }

    public synchronized void startAudio() throws PlayerException, MediaPlayerException {
        check(mState != 0, "not playing");
    }

    public synchronized void stopAudio() {
    }

    public synchronized void createViewSurface(SurfaceHolder holder) throws PlayerException, MediaPlayerException {
        check(holder != null, "no surface");
    }

    public synchronized void destroyViewSurface() {
    }

    public synchronized void capture(String dir, String name) throws PlayerException, MediaPlayerException {
        check(mState != 0, "no picture while stopped");
        try {
            OutputStream out = new FileOutputStream(new File(dir, name));
            out.write(JPEG);
            out.close();
        } catch (IOException e) {
            throw new MediaPlayerException(e.toString());
        }
    }

    public synchronized void startRecord(String dir, String name) throws MediaPlayerException {
        if (mState == 0 || mRecord != null) {
            throw new MediaPlayerException(mState == 0 ? "not playing" : "already recording");
        }
        try {
            mRecord = new FileOutputStream(new File(dir, name));
            mRecord.write(box("ftyp", 16));
        } catch (IOException e) {
            mRecord = null;
            throw new MediaPlayerException(e.toString());
        }
        final OutputStream out = mRecord;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(100);
                        synchronized (MediaPlayer.this) {
                            if (mRecord != out) {
                                return;
                            }
                            if (mState == 1) {
                                out.write(box("free", 1024));
                            }
                        }
                    }
                } catch (InterruptedException | IOException e) {
                    e.printStackTrace();
                }
            }
        }, "MediaPlayer record").start();
    }

    public synchronized void stopRecord() throws MediaPlayerException {
        if (mRecord == null) {
            throw new MediaPlayerException("not recording");
        }
        try {
            mRecord.close();
        } catch (IOException e) {
            throw new MediaPlayerException(e.toString());
        } finally {
            mRecord = null;
        }
    }

    private static byte[] box(String type, int size) {
        byte[] b = new byte[size];
        b[2] = (byte) (size >> 8);
        b[3] = (byte) size;
        for (int i = 0; i < 4; i++) {
            b[4 + i] = (byte) type.charAt(i);
        }
        return b;
    }
}
