package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays a recording (VOD). The camera is picked in CameraListActivity in playback mode: a record
 * found on the device through HCNetSDK, or the platform's playback address. Playing starts as soon
 * as the camera comes back, from its StartTime; the time line shows the recording's own time and is
 * updated each second. Start and stop run on worker threads as in LivePlayerActivity, and the
 * player's messages come back to the UI thread through the Handler.
 */
public class VodPlayerActivity extends Activity
    implements View.OnClickListener, Handler.Callback, MediaPlayerMessageCallback
{
    private final String TAG = "VodPlayerActivity";

    private final String ACTIVITY_NAME = "ActivityName";

    private final String CAMERA_INFO = "CameraInfo";

    /** CameraListActivity's playback mode */
    private final int PLAYBACK_FETCH_CAMERA = 1;

    /** played time to show */
    private final int UPDATE_PLAYING_TIME = 0;

    /** any player message but MESSAGE_PLAYING: the recording has ended, failed or lost its stream */
    private final int FILE_FINISHED = 1;

    private final int FAILED_START_PLAYER = 2;

    private final int FINISH_STOP_PLAYER = 3;

    /** player message MESSAGE_PLAYING: the recording plays */
    private final int PLAYER_STARTED = 4;

    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private SurfaceView mVodView = null;

    private Button mCameraButton = null;

    private SwitchButton mPlayButton = null;

    private TextView mTimeText = null;

    private String mCameraInfo = "";

    /** when the recording should start playing, ms since 1970 */
    private long mStartTime = 0;

    /** the player's played time, in seconds, at mStartTime */
    private volatile long mStartSeconds = 0;

    private boolean mPlayState = false;

    private volatile MediaPlayer mPlayer = null;

    private Handler mMessageHandler = null;

    private Timer mTimer = null;

    private Thread mStartThread = null;

    private Thread mStopThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        getView();
        mMessageHandler = new Handler(this);
    }

    private void getView()
    {
        mVodView = (SurfaceView) findViewById(R.id.vodView);
        mTimeText = (TextView) findViewById(R.id.vod_time_tv);
        mCameraButton = (Button) findViewById(R.id.button_vod_camera);
        mCameraButton.setOnClickListener(this);
        mPlayButton = (SwitchButton) findViewById(R.id.button_vod_play);
        mPlayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.button_vod_camera:
                fetchCamera();
                break;
            case R.id.button_vod_play:
                playBtnEvent();
                break;
            default:
                break;
        }
    }

    private void fetchCamera()
    {
        Intent intent = new Intent(this, CameraListActivity.class);
        intent.putExtra(ACTIVITY_NAME, PLAYBACK_FETCH_CAMERA);
        startActivityForResult(intent, PLAYBACK_FETCH_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != PLAYBACK_FETCH_CAMERA || resultCode != RESULT_OK || data == null)
        {
            return;
        }
        String info = data.getStringExtra(CAMERA_INFO);
        // An empty address means the device login or the record search failed.
        if (info == null || info.equals(""))
        {
            mTimeText.setText(R.string.demo_vod_no_camera);
            return;
        }
        mCameraInfo = info;
        mStartTime = data.getLongExtra("StartTime", 0);
        mTimeText.setText(mTimeFormat.format(new Date(mStartTime)));
        if (!mPlayState)
        {
            start();
        }
    }

    private void playBtnEvent()
    {
        if (mPlayState)
        {
            stop();
        }
        else if (mCameraInfo.equals(""))
        {
            mTimeText.setText(R.string.demo_vod_pick_camera);
        }
        else
        {
            start();
        }
    }

    private void start()
    {
        // The buttons stay disabled until handleMessage hears how the start or stop went.
        mPlayButton.setEnabled(false);
        mCameraButton.setEnabled(false);
        final String address = mCameraInfo;
        final long startTime = mStartTime;
        final Thread stopThread = mStopThread;
        mStartThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (stopThread != null)
                    {
                        stopThread.join();
                    }
                    startPlay(address, startTime);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }, "Start Vod Thread");
        mStartThread.start();
    }

    private void startPlay(String address, long startTime)
    {
        try
        {
            mPlayer = MediaPlayerFactory.createMediaPlayer(Uri.parse(address));
            mPlayer.setMessageCallback(this);
            mPlayer.start(mVodView);
            // The address covers the recording from its own startTime; playing begins StartTime
            // later into it.
            long recordStart = getTimeParameter(address, "startTime");
            long offset = recordStart < 0 ? 0 : Math.max(0, startTime - recordStart);
            if (offset > 0)
            {
                mPlayer.setPlayedTime(offset, null);
            }
            mStartSeconds = mPlayer.getPlayedTime();
        }
        catch (MediaPlayerException e)
        {
            failStart(e);
        }
        catch (PlayerException e)
        {
            failStart(e);
        }
        catch (PNetSDKException e)
        {
            failStart(e);
        }
        catch (DNetSDKException e)
        {
            failStart(e);
        }
    }

    private void failStart(Exception e)
    {
        Log.e(TAG, "start failed: " + e);
        if (mPlayer != null)
        {
            mPlayer.stop();
            mPlayer = null;
        }
        sendMessage(FAILED_START_PLAYER, null);
    }

    private long getTimeParameter(String address, String name)
    {
        Matcher matcher = Pattern.compile("[?&]" + name + "=(\\d+)").matcher(address);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
    }

    private void stop()
    {
        stopTimer();
        mPlayButton.setEnabled(false);
        final Thread startThread = mStartThread;
        mStopThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (startThread != null)
                    {
                        startThread.join();
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                if (mPlayer != null)
                {
                    mPlayer.stop();
                    mPlayer = null;
                }
                sendMessage(FINISH_STOP_PLAYER, null);
            }
        }, "Stop Vod Thread");
        mStopThread.start();
    }

    private void startTimer()
    {
        stopTimer();
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                MediaPlayer player = mPlayer;
                if (player == null)
                {
                    return;
                }
                try
                {
                    long seconds = player.getPlayedTime() - mStartSeconds;
                    sendMessage(UPDATE_PLAYING_TIME, mStartTime + seconds * 1000);
                }
                catch (MediaPlayerException e)
                {
                    e.printStackTrace();
                }
                catch (PlayerException e)
                {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    private void stopTimer()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void sendMessage(int what, Object obj)
    {
        if (mMessageHandler != null)
        {
            mMessageHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /** Runs on the UI thread. */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case UPDATE_PLAYING_TIME:
                if (mPlayState)
                {
                    mTimeText.setText(mTimeFormat.format(new Date((Long) msg.obj)));
                }
                break;
            case PLAYER_STARTED:
                if (mPlayer != null && !mPlayState)
                {
                    mPlayState = true;
                    mPlayButton.setButtonOn();
                    mPlayButton.setEnabled(true);
                    startTimer();
                }
                break;
            case FILE_FINISHED:
                // also while starting, when the player fails before it plays
                if (mPlayer != null)
                {
                    stop();
                }
                break;
            case FAILED_START_PLAYER:
                mTimeText.setText(R.string.demo_vod_failed);
                // fall through
            case FINISH_STOP_PLAYER:
                mPlayState = false;
                mPlayButton.setButtonOff();
                mPlayButton.setEnabled(true);
                mCameraButton.setEnabled(true);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onMessageCallback(int message, int arg1, int arg2)
    {
        Log.i(TAG, "message: " + message);
        sendMessage(message == MediaPlayer.MESSAGE_PLAYING ? PLAYER_STARTED : FILE_FINISHED, null);
    }

    @Override
    protected void onDestroy()
    {
        stopTimer();
        if (mPlayer != null)
        {
            mPlayer.stop();
        }
        super.onDestroy();
    }
}
