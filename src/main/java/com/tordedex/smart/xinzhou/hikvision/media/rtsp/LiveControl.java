package com.tordedex.smart.xinzhou.hikvision.media.rtsp;

import android.media.MediaPlayer;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 实时预览控制：用系统 MediaPlayer 在 SurfaceView 上播放 RTSP 地址，状态通过 LiveCallBack 返回
 */
public class LiveControl {
    public static final int LIVE_INIT = 0;
    private static final int LIVE_STREAM = 1;
    private static final int LIVE_PLAY = 2;

    public static final int MSG_START_STREAM_SUCCESS = 10000;
    public static final int MSG_START_PLAYER_FAIL = 10001;
    public static final int MSG_PLAY_SUCCESS = 10002;
    public static final int MSG_STOP_SUCCESS = 10003;
    public static final int MSG_PLAY_FAIL = 10006;

    private LiveCallBack liveCallBack;
    private String url;
    private String user;
    private String password;
    private MediaPlayer mediaPlayer;
    private volatile int liveState = LIVE_INIT;

    public void setLiveCallBack(LiveCallBack liveCallBack) {
        this.liveCallBack = liveCallBack;
    }

    public void setLiveParams(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public int getLiveState() {
        return liveState;
    }

    public synchronized void startLive(SurfaceView surfaceView) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(withAccount(url));
        } catch (IOException | RuntimeException e) {
            player.release();
            report(MSG_START_PLAYER_FAIL);
            return;
        }
        mediaPlayer = player;
        liveState = LIVE_STREAM;
        report(MSG_START_STREAM_SUCCESS);
        player.setDisplay(surfaceView.getHolder());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                liveState = LIVE_PLAY;
                report(MSG_PLAY_SUCCESS);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                report(MSG_PLAY_FAIL);
                return true;
            }
        });
        player.prepareAsync();
    }

    public synchronized void stop() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        liveState = LIVE_INIT;
        report(MSG_STOP_SUCCESS);
    }

    /**
     * 地址中没有账号时加上 user:password@，如 rtsp://host:554/x 变为 rtsp://admin:pwd@host:554/x
     */
    private String withAccount(String url) {
        int start = url.indexOf("://") + 3;
        if (user == null || "".equals(user) || start < 3 || url.indexOf('@', start) >= 0) {
            return url;
        }
        return url.substring(0, start) + user + ":" + password + "@" + url.substring(start);
    }

    private void report(int message) {
        if (liveCallBack != null) {
            liveCallBack.onMessageCallback(message);
        }
    }
}
