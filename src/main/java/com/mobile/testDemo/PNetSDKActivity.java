/*
 * Exercises a network SDK engine's playback. onCreate builds the engine from a fixed address and
 * registers this activity as its data listener. The start, stop and locate buttons drive
 * playbackStart, playbackStop and playbackLocate, and start builds a playback address that carries
 * a time range. Each data packet increments a counter, and the packet number and size are shown on
 * the UI thread.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordedex.smart.xinzhou.R;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;

import java.util.Calendar;

public class PNetSDKActivity extends Activity implements DataAndMessageCallback, View.OnClickListener
{
	private final String TAG = this.getClass().toString();
	private TextView mPackageInfoTextView = null;
	/**
	 * Incremented on the callback thread and read later by the UI runnable, so the text shows the
	 * count at the moment the runnable runs.
	 */
	private long mPackageIndex = 0;

	private Uri mUri = null;
	private NetSDKEngine mNetSDKEngine = null;

	private int mClickNum = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pnetsdk);

		getView();
		initLive();

	}
	
	private void initLive() {
		mUri = Uri.parse("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:PASSWORD_PLACEHOLDER?1:1:1:1");
		if (mUri == null) {
			Log.e(TAG, "Uri is null!");
		} else {
			mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
			mNetSDKEngine.setDataAndMessageListener(this); 
		}
	}

	private void getView() {
		mPackageInfoTextView = (TextView) findViewById(R.id.package_info_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_start:
			start();
			break;

		case R.id.button_stop:
			stop();
			break;
			
		case R.id.button_location:
			location();
			break;
			
		default:
			break;
		}
	}

	private void start() {
		// Needs both the engine and the base address, so it does nothing if initLive failed to set
		// them up.
		if (mNetSDKEngine == null || mUri == null) {
			return;
		}

		try {
			Uri uri = getPlatfromPlayback(mClickNum);
			if(uri == null) {
				CLog.e(this.getClass().getSimpleName(), "mUri is null!");
				return;
			}
			mNetSDKEngine.playbackStart(uri);
			// Counts only the starts that returned without throwing.
			mClickNum ++;
		} catch (PNetSDKException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		} catch (DNetSDKException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void stop() {
		if (mNetSDKEngine == null || mUri == null) {
			return;
		}

		mNetSDKEngine.playbackStop();
	}

	@Override
	protected void onDestroy() {
		// The stream stops and the engine lets go of this activity when it goes.
		stop();
		if (mNetSDKEngine != null) {
			mNetSDKEngine.setDataAndMessageListener(null);
		}
		super.onDestroy();
	}
	
	private void location() {
		if (mNetSDKEngine == null) {
			return;
		}
		
		try {
			Calendar ct = Calendar.getInstance();
			// Calendar.set with these arguments leaves the milliseconds field at its current
			// value, so the located time carries the current millisecond.
			ct.set(2012, 11, 10, 10, 0, 0);
			mNetSDKEngine.playbackLocate(ct.getTimeInMillis(), null);
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Appends a "|"-prefixed parameter block with the start and end timestamps, both taken from
	 * one Calendar that is set twice, to the base pcnvr address.
	 */
	private Uri getPlatfromPlayback (int clickNum) {
		/*
		 * startTime与endTime为毫秒时间戳
		 */
		String urlBase = "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402"
				+ "&readSessionID=SESSION_ID_PLACEHOLDER" + "&playMode=0";
		Calendar ct = Calendar.getInstance();
	
		ct.set(2012, 11, 10, 11, 0, 0);
		long startTime = ct.getTimeInMillis();
		CLog.e(this.getClass().getSimpleName(), "long millis time: " + startTime);
		ct.set(2012, 11, 10, 23, 59, 59);
		long endTime = ct.getTimeInMillis();
		
		String urlParam = "|&startTime=" + startTime + "&endTime=" + endTime + "&deviceName=admin" + "&devicePassword=PASSWORD_PLACEHOLDER";
		urlBase = urlBase + urlParam;
		return Uri.parse(urlBase);
	}

	@Override
	public void onDataCallback(int dataType, byte[] dataBuffer, int dataLength) {

		// Runs on the engine's thread, and every packet posts its own UI update.
		mPackageIndex ++;
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if (mPackageInfoTextView != null) {
					// dataLength is captured by the runnable, so each update shows that packet's
					// size.
					mPackageInfoTextView.setText("PackageNo: \n" + mPackageIndex
							+ "\nPackageSize: \n" + dataLength);
				}
			}
			
		});
	}

	@Override
	public void onMessageCallback(int messageType, int receiver, byte[] messageData) {
	}

}
