package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dtr.zbar.build.R;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;

public class DNetSDKActivity extends Activity implements
        DataAndMessageCallback {
    
    private static final String TAG = null;
    private Uri mUri;
    private NetSDKEngine mNetSDKEngine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnetsdk);
        initDNetSDK();
    }
    
    private void initDNetSDK(){
        String aUriStr = "hik://203.0.113.10:8000/live/main/ch01?"
                + "userId=1"
                + "&channelNo=0"
                + "&streamType=1";
        mUri = Uri.parse(aUriStr);
        
        if (null == mUri)
        {
            Log.e(TAG, "Uri is null!");
        }
        else
        {
            // The factory chooses the engine from the parsed address. The listener is set right
            // after, so callbacks reach this activity.
            mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
            mNetSDKEngine.setDataAndMessageListener(this);
        }
    }
    
    @Override
    public void onDataCallback(int aDataType, byte[] aDataBuffer, int aSize) {
    }

    @Override
    public void onMessageCallback(int aMsgType, int aParam1, byte[] aData) {

    }
}
