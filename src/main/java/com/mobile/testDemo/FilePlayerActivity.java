/*
 * Plays one local video file through the MediaPlayer built by MediaPlayerFactory, with controls
 * for play and pause, stop, audio on and off, snapshot, fast and slow playback, and a SeekBar for
 * seeking. The player is created before the SurfaceHolder callback is registered, and the surface
 * callbacks attach, detach, pause or resume the player's view. mCurrentPlaybackStatus mirrors the
 * player's own getState() values, which play() compares against the STATUS_ constants. A
 * one-second Timer reads the played time on its own thread and posts it to MyHandler, which
 * updates the time label and SeekBar on the main thread. The player's end-of-file callback goes
 * through the same handler and triggers stop(), and dragging the SeekBar stops the timer until the
 * seek is issued.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordedex.smart.xinzhou.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.mediaplayer.MediaPlayer;
import com.mobile.mediaplayer.MediaPlayerFactory;
import com.mobile.mediaplayer.MediaPlayerMessageCallback;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @function 本地回放测试
 */
public class FilePlayerActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayerMessageCallback,SeekBar.OnSeekBarChangeListener {
	/** LOG_TAG */
	private final String TAG = "FilePlayerActivity";
	/** 播放开始时间 */
	private final String PLAYING_BEGIN_TIME = "00:00:00";
	/** 文件播放结束 */
	private final int FILE_FINISHED = 1;
	/** 更新播放时间 */
	private final int UPDATE_PLAYING_TIME = 0;
	/** 播放状态 停止 */
	private final int STATUS_STOP = 0;
	/** 播放状态 播放 */
	private final int STATUS_PLAYING = 1;
	/** 播放状态 暂停 */
	private final int STATUS_PAUSE = 2;
	/** 定时器时间 ms */
	private final int TIMEER_TIME = 1000;
	/** 休眠时间 ms */
	private final int SLEEP_TIME = 500;
	/** 当前播放状态 */
	private int mCurrentPlaybackStatus = STATUS_STOP;
	/** 文件总共时间 */
	private long mTotalTime = 0L;
	/** 密度--用于分辨率的适配 */
	private float mScreenDensity = 0f;
	/** 屏幕宽度 */
	private int mScreenWidth = 0;
	/** 屏幕高度 */
	private int mScreenHeight = 0;
	/** SurfaceView */
	private SurfaceView mFilePlayerSurfaceView = null;
	/** 回放按钮 */
	private ImageButton mStartPlaybackBtn = null;
	/** 声音图标 */
	private ImageButton mAudioImageButton = null;
	/** 抓拍图标 */
	private ImageButton mCaputerImageButton = null;
	/** 快进图片 */
	private ImageButton mFastImageButton = null;
	/** 慢放图片 */
	private ImageButton mSlowImageButton = null;
	/** 停止图片 */
	private ImageButton mStopImageButton = null;
	/** 暂停图片 */
	private ImageButton mPauseImageButton = null;
	/** 播放起始时间 */
	private TextView mPlaybackBeginTimeTxt = null;
	/** 播放结束时间 */
	private TextView mPlaybackEndTimeTxt = null;
	/** SurfaceView 所在Layout */
	private RelativeLayout mSurfaceViewLayout = null;
	/** 中间小图标布局 */
	private RelativeLayout mCenterLayout = null;
	/** 进度条 */
	private SeekBar mPlaybackTimeBar = null;
	/** 消息句柄 */
	private Handler mMessageHandler = new MyHandler();
	/** Toast */
	private Toast mToast = null;
	/** 播放时间 -- 定时器 */
	private TimerTask mTimerTask = null;
	/** Timer */
	private static Timer mTimer = null;
	/** 播放器 */
	private MediaPlayer mMediaPlayer = null;
	/** 声音是否打开 */
	private boolean mAudioIsOpen = false;
	/**
	 * Gates only the Log.e calls in surfaceCreated, stop and updatePlayingTime; the other log and
	 * print calls run regardless.
	 */
	private boolean DEBUG = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the screen width must be read before setUpView sizes the video area from
		// it (full width by three quarters of it, so 1080 px wide gives 810 px high), and the
		// player must exist before setUpView registers the surface callback, since surfaceCreated
		// returns early while mMediaPlayer is null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_player);
		// 移除系统标题栏
		removeSystemTitleBar();
		// 获取屏幕
		getScreenInformation();
		// 初始化播放器
		initFilePlayer();
		// 设置控件
		setUpView();
	}

	/**
	 * Back stops the timer and the player, resets the controls and finishes the activity; every
	 * other key falls through, and false is returned for all keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 如果按下是:返回按键
			pressKeyBack();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * An id not listed here is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_playback_btn:
			// 播放
			play();
			break;
		case R.id.pause_btn:
			// 暂停
			pause();
			break;
		case R.id.voice_iv:
			// 声音
			audio();
			break;
		case R.id.capture_iv:
			// 抓拍
			capture();
			break;
		case R.id.fast_iv:
			// 快放
			fast();
			break;
		case R.id.slow_iv:
			// 慢放
			slow();
			break;
		case R.id.stop_iv:
			// 停止
			stop();
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * A paused player is resumed before the new holder is attached, pairing with surfaceDestroyed,
	 * which pauses any player that is not stopped. Exceptions from createViewSurface are only
	 * printed.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, holder is null !");
			}
			return;
		}
		if (mMediaPlayer == null) {
			if (DEBUG) {
				Log.e(TAG, "surfaceCreated fail, mMediaPlayer is null !");
			}
			return;
		}
		if (STATUS_PAUSE == mCurrentPlaybackStatus) {
			// 如果当前为暂停状态，则恢复
			resume();
		}
		// 发送>SurfaceView<，画面就显示到>SurfaceView<上面
		try {
			mMediaPlayer.createViewSurface(holder);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mMediaPlayer != null) {
			// A player that is not stopped is paused before its view surface is released.
			// surfaceCreated resumes a paused player before attaching the new holder.
			if (STATUS_STOP != mCurrentPlaybackStatus) {
				pause();
			}
			mMediaPlayer.destroyViewSurface();
		}
	}

	@Override
	protected void onDestroy() {
		// Back has stopped the player already; a destroy for any other reason stops it here.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		super.onDestroy();
	}

	/**
	 * 移除系统标题栏
	 */
	private void removeSystemTitleBar() {
		// 移除系统标题栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * 获取屏幕宽度、高度、密度
	 */
	private void getScreenInformation() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The density is only printed below; setUpView uses the width alone.
		mScreenDensity = dm.density;
		mScreenHeight = dm.heightPixels;
		mScreenWidth = dm.widthPixels;
		System.out.println(mScreenWidth);
		System.out.println(mScreenHeight);
		System.out.println(mScreenDensity);
	}

	/**
	 * 初始化MediaPlayer
	 */
	private void initFilePlayer() {
		// 获得待播放的文件uri
		Uri uri = Uri.parse("file:///mnt/sdcard/player/20121029/no_voice_one.mp4");
		try {
			// If the factory throws, mMediaPlayer stays null, and the controls, surface callbacks
			// and timer task then skip their player calls through their null checks.
			mMediaPlayer = MediaPlayerFactory.createMediaPlayer(uri);
			Log.e(TAG, "mMediaPlayer is " + mMediaPlayer);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置控件
	 */
	private void setUpView() {
		// 视频画面区
		mFilePlayerSurfaceView = (SurfaceView) this.findViewById(R.id.surfaceview);
		// Registers this activity for surfaceCreated and surfaceDestroyed on the video view.
		mFilePlayerSurfaceView.getHolder().addCallback(this);
		// 回放按钮
		mStartPlaybackBtn = (ImageButton) this.findViewById(R.id.start_playback_btn);
		// 暂停按钮
		mPauseImageButton = (ImageButton) this.findViewById(R.id.pause_btn);
		// The pause button starts hidden; start, pause, resume and exitPlayback swap it with the
		// play button so only one of the two shows at a time.
		mPauseImageButton.setVisibility(View.INVISIBLE);
		mPauseImageButton.setOnClickListener(this);
		mStartPlaybackBtn.setOnClickListener(this);
		// 声音
		mAudioImageButton = (ImageButton) this.findViewById(R.id.voice_iv);
		mAudioImageButton.setOnClickListener(this);
		// 抓拍
		mCaputerImageButton = (ImageButton) this.findViewById(R.id.capture_iv);
		mCaputerImageButton.setOnClickListener(this);
		// 快放
		mFastImageButton = (ImageButton) this.findViewById(R.id.fast_iv);
		mFastImageButton.setOnClickListener(this);
		// 慢放
		mSlowImageButton = (ImageButton) this.findViewById(R.id.slow_iv);
		mSlowImageButton.setOnClickListener(this);
		// 停止
		mStopImageButton = (ImageButton) this.findViewById(R.id.stop_iv);
		mStopImageButton.setOnClickListener(this);
		// 播放结束时间
		mPlaybackEndTimeTxt = (TextView) this.findViewById(R.id.file_is_finished_tv);
		// 播放开始时间
		mPlaybackBeginTimeTxt = (TextView) this.findViewById(R.id.file_is_finished_time_tv);
		// 进度条
		mPlaybackTimeBar = (SeekBar) this.findViewById(R.id.playSeekBar);
		mPlaybackTimeBar.setOnSeekBarChangeListener(this);
		// 视频层
		mSurfaceViewLayout = (RelativeLayout) this.findViewById(R.id.surfaceview_layout);
		// 中央布局
		mCenterLayout = (RelativeLayout) this.findViewById(R.id.other_layout);
		// 设置占据宽高
		mSurfaceViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(mScreenWidth, (mScreenWidth * 3) / 4));
		// 中间小图标居中
		mCenterLayout.setGravity(Gravity.CENTER);
		// 设置默认文字显示
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
	}

	/**
	 * 按下返回
	 */
	private void pressKeyBack() {
		// 停止计时器
		stopTimer();
		// The timer is cancelled first so it stops polling a player that is about to stop.
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		exitPlayback();
		this.finish();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Stopping the timer keeps its ticks from moving the thumb while the user drags it;
	 * onStopTrackingTouch restarts it through updatePlayingTime.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// 停止计时器
		stopTimer();
	}

	/**
	 * Because start() sets the SeekBar maximum to mTotalTime, the ratio maps the thumb to seconds:
	 * with a maximum of 120 and the thumb released at 30, the ratio is 0.25, the target is 30 s
	 * and setPlayedTime receives 30000 ms. With a maximum of 0 the ratio is 0 / 0.0f, which is
	 * NaN, and casting the NaN product to long gives 0, a seek to the start.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// 当前进度
		int currentProgress = mPlaybackTimeBar.getProgress();
		// 最大值
		int maxProgress = mPlaybackTimeBar.getMax();
		// 计算比例
		float tempProgress = currentProgress / ((float) maxProgress);
		// 得到播放时间位置s
		long currentPlayTime = (long) (mTotalTime * tempProgress);
		if (mMediaPlayer == null || seekBar == null) {
			return;
		}
		// 获取状态
		int playbackState = mMediaPlayer.getState();
		// Uses the player's reported state, not the cached mCurrentPlaybackStatus, to decide
		// whether to resume before seeking.
		if (STATUS_PAUSE == playbackState) {
			// 如果当前为暂停状态，则恢复
			resume();
		}
		// 设置播放时间ms
		try {
			mMediaPlayer.setPlayedTime(currentPlayTime * 1000, null);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
		// 休眠
		SystemClock.sleep(SLEEP_TIME);
		// 更新播放时间
		updatePlayingTime();
	}

	/**
	 * 根据不同的模式，点击响应不同的处理
	 */
	private void play() {
		// Refreshes the cached status from the player before dispatching, so the same button
		// starts, pauses or resumes depending on what the player reports; any other state value
		// does nothing.
		if (mMediaPlayer != null) {
			mCurrentPlaybackStatus = mMediaPlayer.getState();
			switch (mCurrentPlaybackStatus) {
			case STATUS_STOP:
				start();
				break;
			case STATUS_PLAYING:
				pause();
				break;
			case STATUS_PAUSE:
				resume();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 回放
	 */
	private void start() {
		// 首先要判断SurfaceView是否创建。
		if (mFilePlayerSurfaceView == null) {
			return;
		}
		try {
			// The exceptions below are only printed, so the buttons are swapped and the length is
			// read even when start throws.
			mMediaPlayer.start(mFilePlayerSurfaceView);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
		// 改变播放回放按钮、暂停显示状态
		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);
		// 获取文件总时长
		try {
			// The callback is registered here, so the player's end message reaches
			// onMessageCallback only after a start.
			mMediaPlayer.setMessageCallback(this);
			// 文件总长时间单位s
			mTotalTime = mMediaPlayer.getFileLengthOfTime();
		} catch (PlayerException e1) {
			e1.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		// The length in seconds becomes both the end label and the SeekBar maximum, so SeekBar
		// progress is counted in seconds; 3725 s shows "01:02:05". If getFileLengthOfTime throws,
		// mTotalTime keeps its previous value, 0 before any successful read.
		String tempTotalTime = changeTimeFormat((int) mTotalTime);
		mPlaybackEndTimeTxt.setText(tempTotalTime);
		// 设置进度条
		mPlaybackTimeBar.setMax((int) mTotalTime);
		// 设置当前播放时间
		updatePlayingTime();
		// 置为当前播放状态
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	/**
	 * 暂停
	 */
	private void pause() {
		// Reached only with a non-null player, since play and surfaceDestroyed check first.
		// Stopping the timer freezes the time label and SeekBar at the paused position.
		try {
			mMediaPlayer.pause();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		// 停止计时器
		stopTimer();
		// 修改播放按钮，回放按钮显示
		mStartPlaybackBtn.setBackgroundResource(org.videolan.R.drawable.abc_ic_menu_overflow_material);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
		// 设置为暂停状态
		mCurrentPlaybackStatus = STATUS_PAUSE;
	}

	/**
	 * 恢复
	 */
	private void resume() {
		// 激活回放恢复
		try {
			// updatePlayingTime below restarts the polling that pause cancelled, so the label and
			// SeekBar move again from the current position.
			mMediaPlayer.resume();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		// 更新播放时间
		updatePlayingTime();
		// 修改播放按钮、回放按钮状态
		mStartPlaybackBtn.setVisibility(View.INVISIBLE);
		mPauseImageButton.setVisibility(View.VISIBLE);
		// 设置为播放状态
		mCurrentPlaybackStatus = STATUS_PLAYING;
	}

	/**
	 * 开启音频回放
	 */
	private void audio() {
		if (mMediaPlayer == null) {
			return;
		}
		// Audio toggles only while the player reports STATUS_PLAYING; clicks in any other state
		// are ignored. mAudioIsOpen decides whether the next click calls stopAudio or startAudio.
		int playState = mMediaPlayer.getState();
		if (STATUS_PLAYING != playState) {
			// 必须在开始播放之后，才能启动声音
			return;
		}
		if (mAudioIsOpen) {
			mMediaPlayer.stopAudio();
			mAudioImageButton.setBackgroundResource(org.videolan.R.drawable.abc_ab_share_pack_mtrl_alpha);
			mAudioIsOpen = false;
		} else {
			try {
				mMediaPlayer.startAudio();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
			mAudioImageButton.setBackgroundResource(org.videolan.R.drawable.abc_action_bar_item_background_material);
			mAudioIsOpen = true;
		}
	}

	/**
	 * 抓拍
	 */
	private void capture() {
		// 别忘了加操作权限
		String pictureName = getPictureName();
		// The sound and the toast sit inside the try, so they follow only a capture that returned
		// without throwing.
		if (pictureName == null || mMediaPlayer == null) {
			return;
		}
		try {
			// 保存jpg图片
			mMediaPlayer.capture(FilePathUtil.getPictureDirPath().getAbsolutePath(), pictureName);
			// 播放声音提示
			AudioPlayUtil.playAudioFile(this, R.raw.capture);
			// 提示
			myToast(org.videolan.R.anim.abc_fade_out);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止,结束播放后调用
	 * 
	 * **/
	private void stop() {
		if (mMediaPlayer == null) {
			if (DEBUG) {
				Log.e(TAG, "handleStop() fail, mMediaPlayer is null !");
			}
			return;
		}
		// 停止计时器
		stopTimer();
		// Also reached at end of file through handlePlaybackFinished. exitPlayback afterwards
		// resets the labels, SeekBar and buttons to the stopped look.
		mMediaPlayer.stop();
		// 设置为停止状态
		mCurrentPlaybackStatus = STATUS_STOP;
		exitPlayback();
	}

	/**
	 * 快放
	 */
	private void fast() {
		// Ignored unless the player reports STATUS_PLAYING; slow() below follows the same rule.
		if (mMediaPlayer != null && mMediaPlayer.getState() == STATUS_PLAYING) {
			try {
				mMediaPlayer.fast();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 慢放
	 */
	private void slow() {
		if (mMediaPlayer != null && mMediaPlayer.getState() == STATUS_PLAYING) {
			try {
				mMediaPlayer.slow();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created during field initialisation, so it binds to the Looper of the thread that constructs
	 * the activity, the main thread. The timer thread and the player callback post here, so view
	 * updates and stop() run on that thread; messages with any other what are dropped.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_PLAYING_TIME:
				// 更新播放时间
				handleUpdatePlayingTime(msg);
				break;
			case FILE_FINISHED:
				// 文件播放结束,也就是累计的时间达到文件长度
				handlePlaybackFinished();
				break;
			}
		}
	}

	/**
	 * 更新播放时间
	 * 
	 * **/
	private void handleUpdatePlayingTime(Message msg) {
		// arg1 carries the played time in seconds, the same unit as the SeekBar maximum, so it
		// feeds the label and progress directly: 90 shows "00:01:30" and sets progress 90.
		String playTime = changeTimeFormat(msg.arg1);
		mPlaybackBeginTimeTxt.setText(playTime);
		// 更新SeekBar
		mPlaybackTimeBar.setProgress(msg.arg1);
	}

	/**
	 * 播放结束
	 */
	private void handlePlaybackFinished() {
		// End of file gets the same teardown as the stop button.
		stop();
	}

	/**
	 * 退出播放
	 */
	private void exitPlayback() {
		// 设置SeekBar
		mPlaybackTimeBar.setProgress(0);
		// 设置播放时间
		mPlaybackBeginTimeTxt.setText(PLAYING_BEGIN_TIME);
		mPlaybackEndTimeTxt.setText(PLAYING_BEGIN_TIME);
		mAudioImageButton.setBackgroundResource(org.videolan.R.drawable.abc_ab_share_pack_mtrl_alpha);
		mStartPlaybackBtn.setBackgroundResource(org.videolan.R.drawable.abc_ic_menu_paste_mtrl_am_alpha);
		mStartPlaybackBtn.setVisibility(View.VISIBLE);
		mPauseImageButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 停止计时器
	 */
	private void stopTimer() {
		// A cancelled Timer cannot schedule again, so both references are cleared and
		// updatePlayingTime builds fresh ones; this can be called when no timer exists.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * 更新播放时间
	 */
	private void updatePlayingTime() {
		// 先停止已有的计时器，避免多个计时器同时运行
		stopTimer();
		// The task runs on the Timer's daemon thread, once at once and then every 1000 ms; a
		// failed getPlayedTime read is printed and reported as 0.
		mTimer = new Timer(true);
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				if (mMediaPlayer != null) {
					long tempPlayTime = 0;
					try {
						tempPlayTime = mMediaPlayer.getPlayedTime();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					} catch (PlayerException e) {
						e.printStackTrace();
					}
					sendMessage(UPDATE_PLAYING_TIME, tempPlayTime);
				}
			}
		};
		if (mTimerTask == null) {
			if (DEBUG) {
				Log.e(TAG, "mTimerTask is " + mTimerTask);
			}
		} else {
			mTimer.schedule(mTimerTask, 0, TIMEER_TIME);
		}
	}

	/**
	 * 改变时间格式
	 * 
	 * @param time
	 *            秒
	 * @return
	 */
	private String changeTimeFormat(int time) {
		// For 3725: hour = 1, minute = (3725 − 3600) / 60 = 2, second = 125 − 120 = 5, giving
		// "01:02:05". Hours are not capped at two digits, so 360000 s gives "100:00:00".
		int hour = time / 3600;
		int minute = (time - 3600 * hour) / 60;
		int second = ((time - 3600 * hour) - 60 * minute) % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * 获得本地更改文件名
	 * 
	 * @return
	 */
	private String getPictureName() {
		Calendar calendar = Calendar.getInstance();
		if (calendar == null) {
			Log.e(TAG, "getPictureName, calendar is null");
			return null;
		}
		// Seventeen digits: a four-digit year, then month, day, hour, minute and second at two
		// digits each, then three for milliseconds. Calendar.MONTH counts from zero, hence the +1.
		// Zero padding keeps the names in time order when sorted as text, and two captures in the
		// same millisecond get the same name.
		String date = String.format("%04d%02d%02d%02d%02d%02d%03d", calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
				calendar.get(Calendar.MILLISECOND));
		return date + "tester.jpg";
	}

	/**
	 * 消息提示
	 * 
	 * @param id
	 */
	private void myToast(int id) {
		// One Toast is kept; the centre gravity is set once at creation, and later calls only
		// change its text and show the same instance again.
		if (mToast == null) {
			mToast = Toast.makeText(this, getString(id), Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			mToast.setText(id);
		}
		mToast.show();
	}

	/**
	 * 发送消息到Handler
	 * 
	 * @param message
	 * @param time
	 */
	private void sendMessage(int message, long time) {
		Message msg = new Message();
		msg.what = message;
		// arg1 is an int, so the cast narrows the long time; values above Integer.MAX_VALUE would
		// wrap.
		msg.arg1 = (int) time;
		if (mMessageHandler != null) {
			mMessageHandler.sendMessage(msg);
		}
	}

	@Override
	public void onMessageCallback(int message, int arg1, int arg2) {
		switch (message) {
		case MediaPlayer.MESSAGE_END:
			// 文件播放结束回调
			sendMessage(FILE_FINISHED, 0);
			break;
		default:
			break;
		}
	}
}
