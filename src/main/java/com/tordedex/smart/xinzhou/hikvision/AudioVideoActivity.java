/*
 * Plays a live camera stream in a view that keeps the screen on. A caller passes the address
 * through startAction as an intent extra, and initView reads it back. Each onResume hands the
 * address to initPlayer, which creates the LiveControl once, registers this activity as its
 * callback and starts playback on a background thread. LiveControl reports progress as integer
 * codes through onMessageCallback. These codes are wrapped in Messages and handled by MyHandler,
 * which hides the progress bar and shows toasts. onPause stops the stream, so leaving the screen
 * and coming back starts it again.
 */
package com.tordedex.smart.xinzhou.hikvision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.hikvision.media.rtsp.LiveCallBack;
import com.tordedex.smart.xinzhou.hikvision.media.rtsp.LiveControl;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * 音视频播放Activity
 */
public class AudioVideoActivity extends BaseActivity implements SurfaceHolder.Callback, LiveCallBack {

    private static String TAG = "AudioVideoActivity";

    private View mRtspView;
    private SurfaceView mSurfaceView;
    private ProgressBar mProgressBar;

    private LiveControl mLiveControl;
    private String mURL = "";

    /**
     * The handler is created during construction, so it is bound to the thread that builds the
     * activity. Messages posted from the playback thread are therefore handled where the views can
     * be touched.
     */
    private Handler mMessageHandler = new MyHandler();

    private final class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // The code travels in arg1, set by sendMessageCase, and codes without a case are
            // ignored. Start-stream success leaves the progress bar showing until a play result
            // arrives.
            switch (msg.arg1) {
                case LiveControl.MSG_START_PLAYER_FAIL:
                    ToastUitl.show("开启播放库失败",Toast.LENGTH_SHORT);
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case LiveControl.MSG_START_STREAM_SUCCESS:
                    ToastUitl.show("启动取流成功",Toast.LENGTH_SHORT);
                    break;
                // A playback failure hides the progress bar and also stops the control.
                case LiveControl.MSG_PLAY_FAIL:
                    ToastUitl.show("播放失败",Toast.LENGTH_SHORT);
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (null != mLiveControl) {
                        mLiveControl.stop();
                    }
                    break;
                case LiveControl.MSG_PLAY_SUCCESS:
                    ToastUitl.show("播放成功",Toast.LENGTH_SHORT);
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case LiveControl.MSG_STOP_SUCCESS:
                    ToastUitl.show("停止成功",Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    /**
     * This is how callers open the player. The address is carried under the URL extra that
     * initView reads back.
     */
    public static void startAction(Activity activity, String url) {
        Intent intent = new Intent(activity, AudioVideoActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_video;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRtspView = findViewById(R.id.rtsp_view);
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);

        mProgressBar = (ProgressBar) findViewById(R.id.liveProgressBar);
        mProgressBar.setVisibility(View.INVISIBLE);
        // The value is null if the activity was started without the extra, and it is passed on to
        // the player unchecked.
        mURL = getIntent().getStringExtra("URL");
        Log.i(TAG,"mURL:"+mURL);
    }

    @Override
    protected void onStart() {
        Log.d(TAG,"onStart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG,"onRestart");
        super.onRestart();
    }

    @Override
    protected void onStop() {
        Log.d(TAG,"onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG,"onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG,"onPause");
        // mLiveControl is only created in initPlayer, which onResume calls, and onResume always
        // runs before onPause, so the field is set here.
        mLiveControl.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG,"onResume");
        // This runs on every resume, including after onRestart, so playback starts again with the
        // same address after onPause stopped it.
        initPlayer(mURL);
        super.onResume();
    }

    public void initPlayer(String strUrl){
        mURL = strUrl;
        mRtspView.setVisibility(View.VISIBLE);
        // The control is built once and then reused across resumes, keeping this activity as its
        // callback.
        if (mLiveControl == null) {
            mLiveControl = new LiveControl();
            mLiveControl.setLiveCallBack(this);
        }
        startBtnOnClick();
    }

    private void startBtnOnClick() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Setup and start run off the main thread. The surface is passed straight to startLive
        // without waiting for surfaceCreated, which does nothing here.
        new Thread() {
            @Override
            public void run() {
                super.run();
                mLiveControl.setLiveParams(mURL,"admin","YOUR_CAMERA_PASSWORD");
                // 仅在未知（初始）状态下开始预览
                if (LiveControl.LIVE_INIT == mLiveControl.getLiveState()) {
                    mLiveControl.startLive(mSurfaceView);
                }
            }
        }.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onMessageCallback(int message) {
        // The code is forwarded to the handler rather than acted on here, so all view changes
        // happen on the handler's thread.
        sendMessageCase(message);
    }

    /**
     * Message.obtain takes a message from the pool instead of allocating one. The field checked
     * here is set when the activity is constructed.
     */
    private void sendMessageCase(int message) {
        if (null  != mMessageHandler) {
            Message msg = Message.obtain();
            msg.arg1 = message;
            mMessageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onMessagePTZCallBack(int arg1, Bundle bundle, Object obj) {

    }


}
