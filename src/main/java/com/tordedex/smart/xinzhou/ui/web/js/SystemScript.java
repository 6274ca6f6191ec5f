/*
 * Methods marked @JavascriptInterface can be called from page script in a Tencent X5 WebView. They
 * read AppConfig values, close or resize the host view, open the dialer, start video players and
 * send title or dialog broadcasts. The three-argument constructor supplies the web view, a Handler
 * and a LocalBroadcastManager. The one-argument form sets only the activity, so resize, the
 * non-rtsp path of openWebPlayer and the two broadcast methods need the other constructor. content
 * and funId are static, so native code sets them once for every instance and the page reads
 * whichever value was set last.
 */
package com.tordedex.smart.xinzhou.ui.web.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.hikvision.AudioVideoActivity;
import com.tordedex.smart.xinzhou.ui.media.activity.JCPalyerActivity;
import com.tencent.smtt.sdk.WebView;

public class SystemScript {
    String TAG="SystemScript";
    private WebView x5;
    private Activity webAc;
    private static String content;
    private static String funId;
    private Handler mHandler;
    /**
     * Read by the three getUserInfo methods, which pass -1, the empty string or false as the
     * default value.
     */
    AppConfig appConfig = AppConfig.getInstance();
    private LocalBroadcastManager mLocalBroadcastManager;

    public  SystemScript(Activity webAc, WebView x5, Handler mHandler){
        this.webAc=webAc;
        this.x5=x5;
        this.mHandler=mHandler;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(webAc);
    }
    public  SystemScript(Activity webAc){
        this.webAc=webAc;
    }
    //获取int类型
    @JavascriptInterface
    public int getUserInfoInt(String key){
        Log.d(TAG,"---key---"+key);
        int obj = appConfig.getInt(key,-1);
        Log.d(TAG,"---obj---"+obj);
        return obj;
    }
    //获取string类型
    @JavascriptInterface
    public String getUserInfoStr(String key){
        Log.d(TAG,"---key---"+key);
        String obj = appConfig.getString(key, "");
        Log.d(TAG,"---obj---"+obj);
        return obj;
    }
    //获取boolean
    @JavascriptInterface
    public boolean getUserInfoBoolean(String key){
        Log.d(TAG,"---key---"+key);

        boolean obj = appConfig.getBoolean(key, false);
        Log.d(TAG,"---obj---"+obj);
        return obj;
    }

    @JavascriptInterface
    public void finshWebView(){
        // Finishes the whole host activity, not just the page.
        webAc.finish();
    }

    @JavascriptInterface
    public void call(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; the number is appended to
        // tel: unchecked.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webAc.startActivity(intent);
    }

    @JavascriptInterface
    public void resize(final float height) {
        // Script calls do not arrive on the main thread, while view layout must change on it, so
        // the resize is posted with runOnUiThread.
        webAc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"resize=================="+height);
                // height is taken in dp: it is multiplied by density and truncated, so 300 at
                // density 2.0 gives 600 px. The width is always the full screen width in pixels,
                // and the new params replace any earlier ones.
                x5.setLayoutParams(new FrameLayout.LayoutParams(webAc.getResources().getDisplayMetrics().widthPixels, (int) (height * webAc.getResources().getDisplayMetrics().density)));
            }
        });
    }

    @JavascriptInterface
    public int getPhoneHeight(){
        WindowManager wm = (WindowManager)
                AppApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display height in raw pixels, not dp, so it is not in the unit that
        // resize expects.
        int height = wm.getDefaultDisplay().getHeight();
        Log.d(TAG,"getPhoneHeight()======="+height);
        return height;
    }

    @JavascriptInterface
    public void openWebPlayer(final String str){
        Log.i(TAG,"openWebPlayer=====>>>"+str);
        // Null or empty input shows a toast and returns before any player starts.
        if (str == null || "".equals(str)) {
            Toast.makeText(webAc,"视频地址错误",Toast.LENGTH_SHORT).show();
            return;
        }
        // Addresses beginning with rtsp open AudioVideoActivity directly, and any exception there
        // is only printed. Every other address goes to mHandler as a message with what=1 and the
        // address in obj, which leaves the choice of player to the handler's owner.
        if (str.startsWith("rtsp")){
            try {
                AudioVideoActivity.startAction(webAc, str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Message msg = new Message();
            msg.what = 1;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }
    }

    @JavascriptInterface
    public void log(final String str){
        Log.i(TAG,str);
    }

    @JavascriptInterface
    public void openJCVideoPlayer(String title,String createTime,String icon,String url){
        // Builds the same KindsInfo that openJCPlayer reads from JSON, filling it field by field
        // from the four arguments.
        KindsInfo kindsInfo= new KindsInfo();
        kindsInfo.setName(title);
        kindsInfo.setCreateTime(createTime);
        kindsInfo.setVideoUrl(url);
        kindsInfo.setIcon(icon);
        Log.i(TAG,"kindsInfo:::"+kindsInfo.toString());
        JCPalyerActivity.startAction(webAc,kindsInfo);
    }



    @JavascriptInterface
    public  String getContent() {
        return content;
    }

    /**
     * Set from native code before the page asks for it; because the field is static, the value
     * stays until replaced.
     */
    public static  void setContent(String msg){
        content = msg;
    }

    @JavascriptInterface
    public  String getFunctionId() {
        return funId;
    }

    public static  void setFunctionId(String  functionId){
        funId = functionId;
    }

    @JavascriptInterface
    public void showWebTitle(String show,String title) {
        Log.i(TAG,"showWebTitle>>>>>>>>show:"+show+",title:"+title);
        // Sent through LocalBroadcastManager, so only receivers inside this app that are
        // registered for WEB_TITLE_ACTION get the show and title strings.
        Intent intent = new Intent(AppConstant.WEB_TITLE_ACTION);
        intent.putExtra("show", show);
        intent.putExtra("title", title);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void showWebDialog(String show,String content) {
        Log.i(TAG,"showWebTitle>>>>>>>>show:"+show+",title:"+content);
        // Follows the pattern of showWebTitle, using WEB_DIALOG_ACTION and a content extra; the
        // log line reuses the showWebTitle label.
        Intent intent = new Intent(AppConstant.WEB_DIALOG_ACTION);
        intent.putExtra("show", show);
        intent.putExtra("content", content);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @JavascriptInterface
    public  void openJCPlayer(String jsonStr) {
        Gson gson = new Gson();
        // Gson maps JSON keys onto KindsInfo fields by name. Malformed JSON makes fromJson throw,
        // so no player opens.
        KindsInfo kindsInfo=gson.fromJson(jsonStr,KindsInfo.class);
        JCPalyerActivity.startAction(webAc,kindsInfo);
    }
}
