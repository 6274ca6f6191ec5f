/* Stand-in for the camera SDK's com.mobile.netSDK.NetSDKEngineFactory (not available here): makes the stand-in NetSDKEngine. */
package com.mobile.netSDK;

import android.net.Uri;

public class NetSDKEngineFactory {
    public static NetSDKEngine createNetSDKEngine(Uri uri) {
        return new NetSDKEngine();
    }
}
