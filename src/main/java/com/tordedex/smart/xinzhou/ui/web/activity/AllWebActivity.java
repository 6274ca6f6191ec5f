/*
 * Hosts a web view for bundled asset pages and web addresses, with a title bar and dialog driven
 * by local broadcasts. Callers pass TITLE, URL and optionally FUNCTIONID through startAction.
 * initPresenter reads these extras; initView configures the view, registers the receiver and loads
 * the URL. Page script reaches the SystemScript object named "System", which is given mHandler.
 * Message 1 on that handler fetches a stream address on a worker thread and then opens
 * AudioVideoActivity or a failure dialog.
 */
package com.tordedex.smart.xinzhou.ui.web.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.hikvision.ApiGate;
import com.tordedex.smart.xinzhou.hikvision.AudioVideoActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.ui.widget.HProgressBarLoading;
import com.jaydenxiao.common.base.BaseActivity;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AllWebActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG="AllWebActivity";

	//标题栏布局
	@Bind(R.id.tv_title)
	TextView title_textView;                        //标题
	@Bind(R.id.im_back)
	ImageView back_img;                             //返回
	@Bind(R.id.title_LinearLayout)
	LinearLayout title_layout;                      //title_bar

	@Bind(R.id.webView_FrameLayout)
    WebView centWebView;                            //load界面
	@Bind(R.id.progressBar)
	HProgressBarLoading progressBar;                //进度条
	private String title_str;                      //标题
	/**
	 * URL from the intent; startLoad loads it, and onDestroy compares it with one page address.
	 */
	private String webUrl;
    private boolean isContinue=false;               //播放

	private CommomDialog commomDialog;              //提示框


	@Override
	public int getLayoutId() {
		return R.layout.activity_all_web;
	}

	@Override
	public void initPresenter() {
		// The extras are read here, before initView calls startLoad with webUrl.
		title_str=getIntent().getStringExtra("TITLE");
		webUrl = getIntent().getStringExtra("URL");

		// A single dialog is reused by the broadcast receiver and by handler message 3; its close
		// listener only dismisses it.
		commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
			}
		});
		commomDialog.isShowCancelBtn(false);
	}

	@Override
	public void initView() {
		back_img.setOnClickListener(this);
		centWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		//JavaScript调用Android功能
		centWebView.addJavascriptInterface(new SystemScript(AllWebActivity.this,centWebView,mHandler),"System");

		centWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Any download the page starts goes to the external browser instead of being saved
				// by the app.
				downloadByBrowser(url);
			}

		});
		centWebView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				//只在本界面打开应用自己的页面(带System接口)，外部网页交给浏览器
				if(url.startsWith("file:///android_asset/xz/")){
					webView.loadUrl(url);
				}else if(url.startsWith("http")){
					downloadByBrowser(url);
				}
				// Returning true for every URL means the view never navigates on its own: asset
				// pages are loaded explicitly, links starting with http (https included) leave the
				// app, and any other scheme is dropped.
				return true;
			}

		});

		WebSettings webSetting = centWebView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		// With LOAD_NO_CACHE, pages are fetched fresh even though app cache, database and DOM
		// storage are enabled.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setLoadsImagesAutomatically(true);

		String appCachePath = getDir("appcache", Context.MODE_PRIVATE).getPath();
		webSetting.setAppCachePath(appCachePath);
		webSetting.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

		//广播接收事件：设置标题栏和弹出提示框
		myReceiver = new MyReceiver();
		IntentFilter intentFilter_title = new IntentFilter(AppConstant.WEB_TITLE_ACTION);
		IntentFilter intentFilter_dialog = new IntentFilter(AppConstant.WEB_DIALOG_ACTION);
		// One receiver is registered for both actions; onReceive tells them apart by action, and
		// onDestroy unregisters it.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLocalBroadcastManager.registerReceiver(myReceiver, intentFilter_title);
		mLocalBroadcastManager.registerReceiver(myReceiver, intentFilter_dialog);

		//启动访问链接
		startLoad(webUrl);
	}

	//带标题，内容,url跳转
	public static void startAction(Activity activity, String title,String content,String url) {
		Intent intent = new Intent(activity, AllWebActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("CONTENT", content);
		intent.putExtra("URL", url);
		activity.startActivity(intent);
	}

	//带标题,url跳转
	public static void startAction(Activity activity, String title,String url) {
		Intent intent = new Intent(activity, AllWebActivity.class);
		intent.putExtra("TITLE", title);
		intent.putExtra("URL", url);
		activity.startActivity(intent);
	}

	//带标题，功能ID,url跳转
	public static void startAction(Activity activity, String title,int functionId,String url) {
		Intent intent = new Intent(activity, AllWebActivity.class);
		intent.putExtra("TITLE", title);
		// FUNCTIONID is read only in startLoad, and only for three culture pages; starts without
		// it give -1 there.
		intent.putExtra("FUNCTIONID", functionId);
		intent.putExtra("URL", url);
		activity.startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.im_back:      //返回
				String url = centWebView.getUrl();
				// The toolbar back arrow follows the same rule as the hardware back key in
				// onKeyDown: it walks web history first and finishes only when none is left.
				if(centWebView!=null&&centWebView.canGoBack()){
					if(title_layout.getVisibility()==View.VISIBLE&&url.contains("index.shtml")){
						title_layout.setVisibility(View.GONE);
					}
					centWebView.goBack();

				}else{
					finish();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//点击返回按钮时，更新界面显示
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&centWebView.canGoBack()){
			//回退界面并不是重新加载，那么界面的标题显示就得不到更新  所以这里做了一个处理
			String url = centWebView.getUrl();
			Log.i(TAG,"url::::::"+url);
			String originalUrl = centWebView.getOriginalUrl();
			Log.i(TAG,"originalUrl::::::"+originalUrl);
			if(title_layout.getVisibility()==View.VISIBLE&&url.contains("index.shtml")){
				title_layout.setVisibility(View.GONE);
			}
			centWebView.goBack();
			return true;
		}
		// Without web history, the key goes to the default back handling.
		return super.onKeyDown(keyCode, event);
	}

	private void startLoad(String webUrl) {
		Log.i(TAG,"url:"+webUrl);
		// Only these three pages get the title and function id through SystemScript before
		// loading; every other URL loads as given. For example, startAction(a, t, 7, the babyEdu
		// page) sets content t and function id "7", and without FUNCTIONID the id is "-1".
		if(webUrl.equals("file:///android_asset/xz/pages/culture/adverVideoList.html")
				||webUrl.equals("file:///android_asset/xz/pages/culture/babyEdu.html")
				||webUrl.equals("file:///android_asset/xz/pages/culture/newContry.html")){
			String title = getIntent().getStringExtra("TITLE");
			Log.i(TAG,"title::"+title);
			SystemScript.setContent(title);
			int functionId = getIntent().getIntExtra("FUNCTIONID", -1);
			Log.i(TAG,"functionId::"+functionId);
			SystemScript.setFunctionId(functionId+"");
		}
		centWebView.loadUrl(webUrl);

	}

	@Override
	protected void onResume() {
		super.onResume();
		String url = centWebView.getUrl();
		Log.i(TAG,"onResume:::::"+url);
		// On every resume the title bar is hidden unless the current URL contains bindcard, so a
		// bar shown by a broadcast stays visible after returning only on that page.
		if(title_layout.getVisibility()==View.VISIBLE&&!url.contains("bindcard")){
			title_layout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
     // The web view is destroyed only when the starting URL is the IntelBroadCast page; the
     // receiver is unregistered in every case.
     if(centWebView!=null&&"file:///android_asset/xz/pages/IntelBroadCast.html".equals(webUrl))
		centWebView.destroy();
		super.onDestroy();
		mLocalBroadcastManager.unregisterReceiver(myReceiver);
	}



    /**
     * 通过浏览器下载文件
     * @param url
     */
	private void downloadByBrowser(String url) {
		// ACTION_VIEW with CATEGORY_BROWSABLE lets the system choose a browser or another handler;
		// startActivity throws if nothing can handle the URL.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * 接收广播
	 */
	//本地广播接收者
	private LocalBroadcastManager mLocalBroadcastManager;
	private MyReceiver myReceiver;

	/**
	 * WEB_TITLE_ACTION with show equal to "true" sets the title and shows the bar, and any other
	 * or missing show value hides it; WEB_DIALOG_ACTION shows the shared dialog with the content
	 * extra.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getAction();
			if(AppConstant.WEB_TITLE_ACTION.equals(str)){
				String show=intent.getStringExtra("show");
				String title=intent.getStringExtra("title");     //设置标题Title栏
				Log.i(TAG, "show>>>>>>>" + show+",title>>>>>>"+title);
				if("true".equals(show)){
					title_textView.setText(title);
					title_layout.setVisibility(View.VISIBLE);
				}else{
					title_layout.setVisibility(View.GONE);
				}
			}else if(AppConstant.WEB_DIALOG_ACTION.equals(str)){
				String content=intent.getStringExtra("content");
				//设置dialog
				commomDialog.setTitle("提示");
				commomDialog.setContent(content);
				commomDialog.show();
			}
		}
	}

	/**
	 * Created as an instance field, so it runs on the main thread and can touch the UI in cases 2
	 * and 3. Case 1 moves the blocking lookup to a new thread, which posts message 2 or 3 back
	 * here; other what values are ignored.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case  1:                        //获取海康威视返回地址
					// The code is copied into a final local so the worker thread can use it.
					final String code = msg.obj.toString();
					new Thread( new Runnable() {
        /* 第三方http请求 */
						public void run() {
							String strResult = ApiGate.getInstance().getPreRTSPByIndexCode(code);
							Log.i(TAG, "strResult:" + strResult);
							if(strResult!=null) {
								// One host string in the returned address is swapped for another
								// before the address is passed on.
								strResult = strResult.replace("203.0.113.3", "203.0.113.10");
								Message message = new Message();
								message.what = 2;
								message.obj = strResult;

								mHandler.sendMessage(message);
							}else{
								Message message = new Message();
								message.what = 3;
								message.obj = strResult;

								mHandler.sendMessage(message);
							}
						}
					}).start();
					break;
				case  2:                        //播放海康威视视频
					if(msg.obj!=null){
						// Any failure to start the player is only logged, and nothing is shown to
						// the user.
						try {
							Intent intent = new Intent();
							intent.setClass( AllWebActivity.this, AudioVideoActivity.class);
							intent.putExtra("URL",msg.obj.toString());
							startActivity(intent);
							} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case  3:                        //获取海康威视播放地址失败
					commomDialog.setTitle("提示");
					commomDialog.setContent("获取播放地址失败,请重试");
					commomDialog.show();
					break;

			}

			super.handleMessage(msg);
		}
	};

}
