/*
 * Plays a live camera stream into a SurfaceView, with buttons to toggle playback, recording,
 * snapshots and audio. The stream address comes back as a string from a camera-list screen through
 * onActivityResult, and surfaceCreated starts playback when such an address is pending. Starting
 * and stopping each run on their own thread, and each new thread first joins the latest thread of
 * the opposite kind. Outcomes and player messages return to the UI thread as integer codes through
 * a Handler, and handleMessage updates the buttons and progress bar from them. mPlayer,
 * mAudioState and mRecordState are shared between these threads and the UI, and the methods that
 * touch mPlayer are synchronized on the activity, except startPlay and the surface callbacks.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.tordedex.smart.xinzhou.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;
import com.mobile.util.CLog;

import java.util.Random;

public class LivePlayerActivity extends Activity 
	implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback, 
	MediaPlayerMessageCallback
{
	private final String TAG = this.getClass().getSimpleName();
	/*
	 * start playing failed
	 */ 
	private final int FAILED_START_PLAYER = 2;
	/*
	 * stop playing finished
	 */
	private final int FINISH_STOP_PLAYER = 3;
	/**
	 * Intent extra key under which fetchCamera passes PLAYER_FETCH_CAMERA to the camera list.
	 */
	public static final String ACTIVITY_NAME = "ActivityName";
	
	private SurfaceView mLiveView = null;
	private SwitchButton mPlayButton = null;
	private Button mRecordButton = null;
	private Button mCaptureButton = null;
	private ImageButton mAddCameraButton = null;
	private SwitchButton mAudioButtpn = null;
	
	private boolean mAudioState = false;
	/**
	 * Changed only in handleMessage on the UI thread, and read by playBtnEvent to choose between
	 * start and stop.
	 */
	private boolean mPlayState = false;
	private boolean mRecordState = false;
	
	private Uri mUri = null;
	
	/**
	 * Holds a raw nextInt value, which may be negative, so a draw of -42 gives the file name
	 * "mlh-42.jpg".
	 */
	private int mPictureIndex = 0;
	private int mRecordIndex = 0;
	private Random mRandom = null;
	
	private MediaPlayer mPlayer = null;
	
	/**
	 * Used both as the request code and as the extra value, so onActivityResult can match its own
	 * request.
	 */
	private final int PLAYER_FETCH_CAMERA = 0;
	private final String CAMERA_INFO = "CameraInfo";
	/**
	 * Set when a non-empty camera string returns; surfaceCreated then starts playback, and
	 * handleMessage clears it once a start succeeds or fails.
	 */
	private boolean mIsGetCameraInfo = false;
	private String mCameraInfo = "";
	
	private Handler mMessageHandler = null;
	
	private ProgressBar mWaittingStartBar  = null;
	
	/**
	 * The most recent start and stop threads; each new thread captures the other field at creation
	 * so it can join it.
	 */
	private Thread mStartThread = null;
	private Thread mStopThread = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		
		// getView must run first, because initView reads mLiveView's layout params and initLive
		// needs nothing from the views.
		getView();
		initView();
		initLive();
	}
	
	private void getView() 
	{
        mLiveView = (SurfaceView)findViewById(R.id.liveView);
        mLiveView.getHolder().addCallback(this);
        mPlayButton = (SwitchButton)findViewById(R.id.button_play);
        mCaptureButton = (Button)findViewById(R.id.button_capture);
        mRecordButton = (Button)findViewById(R.id.button_record);
        mAudioButtpn = (SwitchButton)findViewById(R.id.button_audio);
        mAddCameraButton = (ImageButton)findViewById(R.id.button_add_camera);
        mWaittingStartBar = (ProgressBar)findViewById(R.id.progressstart);
	}
	
	private void initView() 
	{
		final int w = ScreenInfoUtil.getScreenWidth(this);
		// Height is three quarters of the screen width, so a width of 1080 gives 810.
		int h = (int)(ScreenInfoUtil.getScreenWidth(this) * 3.0F / 4.0);
		ViewGroup.LayoutParams lParams = mLiveView.getLayoutParams();
		lParams.height = h;
		lParams.width = w;
		mLiveView.setLayoutParams(lParams); 
	}
	
	private void initLive() 
	{
		// Unseeded, so each launch of this activity draws its own sequence of file-name numbers.
		mRandom = new Random();
		createMessageHandler();
	}
	
	private void createMessageHandler()
	{
		// Created on the UI thread in onCreate, so messages posted from the worker threads are
		// handled there by handleMessage.
		mMessageHandler = new Handler(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.e(TAG, "requestCode: " + requestCode + "resultCode: " + resultCode);
		switch(requestCode)
		{
		case PLAYER_FETCH_CAMERA:
			// A non-cancelled result with a non-empty string is stored for surfaceCreated; a null
			// or empty string hides the progress bar and shows the add button again.
			if(resultCode != RESULT_CANCELED)
			{
				mWaittingStartBar.setVisibility(View.VISIBLE);
				if(data == null)
				{
					Log.e(TAG, "onActivityResult: data is null!");
				}
				else
				{
					String info = data.getStringExtra(CAMERA_INFO);
					if(info == null || info.equals(""))
					{
						mWaittingStartBar.setVisibility(View.GONE);
						mAddCameraButton.setVisibility(View.VISIBLE);
						return;
					}
					mIsGetCameraInfo = true;
					mCameraInfo = info;
				}
			}
			else
			{
				// fetchCamera hid the add button, so a cancel has to restore it.
				mAddCameraButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId()) 
		{
		case R.id.button_play:
			playBtnEvent();
			break;
		
		case R.id.button_capture:
			captureBtnEvent();
			break;
		
		case R.id.button_record:
			recordBtnEvent();
			break;
		
		case R.id.button_audio:
			audioBtnEvent();
			break;
			
		case R.id.button_add_camera: 
			fetchCamera();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) 
	{
		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			stop();
			finish();
			break;
			
		default:
			break;
		}
		return false;
	}
	
	private void playBtnEvent() 
	{
		// Stays disabled until handleMessage receives started, failed or stop-finished, so taps
		// cannot queue overlapping starts and stops.
		mPlayButton.setEnabled(false);
        if(mPlayState) 
        {
        	mWaittingStartBar.setVisibility(View.VISIBLE);
        	stop();
        } 
        else 
        {
        	mAddCameraButton.setVisibility(View.INVISIBLE);
        	mWaittingStartBar.setVisibility(View.VISIBLE);
			start();
        }
	}
	
	private void start()
	{
		final Thread stopThread = mStopThread;
		mStartThread =  new Thread(new Runnable(){

			@Override
			public void run() 
			{
				try 
				{
					// Waits for any stop begun before this start, so a new player is never created
					// while the old one is still being stopped.
					if(stopThread != null)
					{
						stopThread.join();
					}
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				// A failure is reported here, but success is not; "started" arrives later as code
				// 1 from onMessageCallback.
				boolean ret = startPlay();
				if(!ret) 
				{
					sendMessage(FAILED_START_PLAYER);
				}
			}
			
		}, "Start Playing Thread");
		
		if(mStartThread != null)
		{
			mStartThread.start();
		}
	}
	
	private void stop()
	{
		final Thread startThread = mStartThread;
		mStopThread = new Thread(new Runnable(){

			@Override
			public void run() 
			{
				try 
				{
					// Waits for any start begun before this stop, so stopPlay sees the player that
					// the start created.
					if(startThread != null)
					{
						startThread.join();
					}
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				stopPlay();
				// Sent even when stopPlay found no player, so the UI always returns to the stopped
				// state.
				sendMessage(FINISH_STOP_PLAYER);
			}
			
		}, "StopPlayThread");
		
		if(mStopThread != null)
		{
			mStopThread.start();
		}
	}
	
	private boolean startPlay() 
	{
		// Returns true without making a new player when the current one reports state 1; otherwise
		// the result depends on whether creating and starting the player throws.
		boolean result = true;
		boolean ret = true;
		// state 1: player already started
		if(mPlayer == null || mPlayer.getState() != 1)
		{ 
	    	try 
	    	{
				mUri = Uri.parse(mCameraInfo);
				mPlayer = MediaPlayerFactory.createMediaPlayer(mUri);
				mPlayer.setMessageCallback(this);
				mPlayer.start(mLiveView);
			} 
	    	catch (MediaPlayerException e1) 
			{
				e1.printStackTrace();
				ret = false;
			} 
	    	catch (PlayerException e1) 
	    	{
				e1.printStackTrace();
				ret = false;
			} 
	    	catch (PNetSDKException e) 
			{
				e.printStackTrace();
				ret = false;
			} 
	    	catch (DNetSDKException e) 
			{
				e.printStackTrace();
				ret = false;
			}
		    result = ret;
		}
		return result;
	}
	
	/**
	 * Shuts down audio and any recording before stopping the player, then clears mPlayer; returns
	 * false when there was no player.
	 */
	private synchronized boolean stopPlay() 
	{
		boolean result = false;
		if(mPlayer == null)
		{	
			result = false;
		}
		else
		{
			if(mAudioState) 
			{
				mPlayer.stopAudio();
				mAudioState = false;
			}
			if(mRecordState) 
			{
				try {
					stopRecord();
					mRecordState = false;
				} catch (MediaPlayerException e) {
					e.printStackTrace();
				}
			}
			
			mPlayer.stop();
			mPlayer = null;
			result = true;
		}
		return result;
	}
	
	/**
	 * The do/while(false) lets break jump straight to the return. The file name uses a random int,
	 * and the shutter sound plays only when capture does not throw.
	 */
	private synchronized boolean captureBtnEvent()
	{
		boolean ret = false;
		do {
			if(mPlayer == null)
			{
				ret = false;
				break;
			}
			
			try {
				mPictureIndex = mRandom.nextInt();
				mPlayer.capture(FilePathUtil.getPictureDirPath().getAbsolutePath(), "mlh" + mPictureIndex + ".jpg");
				AudioPlayUtil.playAudioFile(this, R.raw.capture);
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e1) {
				e1.printStackTrace();
			}
		} while(false);
		
		return ret;
	}
	
	private void recordBtnEvent() 
	{
        // mRecordState flips only when the start or stop call returns without throwing.
        if(mRecordState) 
        {
        	try {
        		stopRecord();
        		mRecordState = false;
        	} catch (MediaPlayerException e) {
        		e.printStackTrace();
        	}
        } 
        else 
        {
        	try {
				startRecord();
				mRecordState = true;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
        }
	}
	
	private synchronized void startRecord() throws MediaPlayerException
	{
        if(mPlayer != null) 
        {
        	// Recording file names follow the capture scheme, e.g. "mlhRecord123.mp4" for a draw
        	// of 123.
        	mRecordIndex = mRandom.nextInt();
        	mPlayer.startRecord(FilePathUtil.getVideoDirPath().getAbsolutePath(), "mlhRecord" + mRecordIndex + ".mp4");
		}
	}
	
	private synchronized void stopRecord() throws MediaPlayerException
	{
        if(mPlayer != null) 
        {
        	mPlayer.stopRecord();
		}
	}
	
	private void audioBtnEvent() 
	{
		if(mAudioState) 
		{
			stopAudio();
		} 
		else 
		{
			startAudio();
		}
	}
	
	private synchronized void startAudio()
	{
        if(mPlayer != null) 
        {
			try 
			{
				mPlayer.startAudio();	
				// The button and flag change only after the player's startAudio returns without an
				// exception.
				mAudioButtpn.setButtonOn();
				mAudioState = true;
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
        }
	}
	
	private synchronized void stopAudio()
	{
        if(mPlayer != null) 
        {
			mPlayer.stopAudio();
			mAudioButtpn.setButtonOff();
			mAudioState = false;
        }
	}
	
	private void fetchCamera() 
	{	
		Intent intent = new Intent(this, CameraListActivity.class);
		intent.putExtra(ACTIVITY_NAME, PLAYER_FETCH_CAMERA);
		startActivityForResult(intent, PLAYER_FETCH_CAMERA);
		// Hidden while the list is open; onActivityResult shows it again on cancel or on an empty
		// result.
		mAddCameraButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		if(holder == null)
		{
			return;
		}
		
		// A pending camera string wins and starts a new player; otherwise an existing player is
		// reattached to the new surface.
		if(mIsGetCameraInfo)
		{
			start();
		}
		else if(mPlayer != null)
		{
			try {
				mPlayer.createViewSurface(holder);
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		if(mPlayer != null) 
		{
			// Only the view surface is released; mPlayer stays set so surfaceCreated can reattach
			// it.
			mPlayer.destroyViewSurface();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Stops playback, audio and recording however the activity goes, not only on back.
		stop();
		super.onDestroy();
	}
	
	/**
	 * Called from the start, stop and player-callback threads; the Handler delivers the message on
	 * the UI thread.
	 */
	private void sendMessage(int message)
	{
		Message msg = new Message();
		msg.what = message;
		if(mMessageHandler != null)
		{
			mMessageHandler.sendMessage(msg);
		}
	}

	@Override
	public boolean handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		// the player reported a message: playing has started
		case 1:
			mPlayButton.setButtonOn();
			mPlayState = true;
			mAddCameraButton.setVisibility(View.INVISIBLE);
			mWaittingStartBar.setVisibility(View.GONE);
			// Cleared so that a later surface re-creation reattaches the running player instead of
			// starting a new one.
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			break;
			
		case FAILED_START_PLAYER:
			mPlayButton.setButtonOff();
			mPlayState = false;
			mWaittingStartBar.setVisibility(View.GONE);
			mAddCameraButton.setVisibility(View.VISIBLE);
			mIsGetCameraInfo = false;
			mPlayButton.setEnabled(true);
			break;
			
		case FINISH_STOP_PLAYER:
			mPlayButton.setButtonOff();
			mPlayState = false;
			mAddCameraButton.setVisibility(View.VISIBLE);
			mWaittingStartBar.setVisibility(View.GONE);
			// mAudioState was already reset by stopPlay, so only the button needs to follow.
			mAudioButtpn.setButtonOff();
			mPlayButton.setEnabled(true);
			break;
			
		default:
			break;
		}
		return false;
	}

	@Override
	public void onMessageCallback(int message, int arg1, int arg2) 
	{
		// Only MESSAGE_PLAYING is forwarded as 1, "playing has started". Any other message (an
		// error, a disconnect or the end of the stream) stops the player.
		if(message == MediaPlayer.MESSAGE_PLAYING)
		{
			sendMessage(1);
		}
		else
		{
			stop();
		}
		CLog.e(TAG, "message: " + message);
	}
	
}
