/*
 * Looks up a camera's live preview address. The shared instance from getInstance sends the camera
 * code, with subStream and protocol both set to 0, as a GET to the preview path under the /artemis
 * prefix. It then hands the raw reply to JsonUtil, which pulls out the stream address.
 */
package com.tordedex.smart.xinzhou.hikvision;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ApiGate {
    private static final String TAG = "ApiGate";

    private final String ARTEMIS_PATH = "/artemis";
    private static ApiGate instance = null;
    public ApiGate(){}

    public static ApiGate getInstance(){
       if(instance == null) {
           instance = new ApiGate();
       }
        return instance;
    }
    /*
     * 根据监控点编号获取预览取流地址，编号为空时返回null
     */
    public  String getPreRTSPByIndexCode(String strIndexCode){
        String strResult = null;

        Log.i(TAG,"strIndexCode::::::"+strIndexCode);
        if(strIndexCode != null && !"".equals(strIndexCode)) {
            String url = ARTEMIS_PATH + "/api/video/v1/preview";
            Map<String, String> params = new HashMap<String, String>();
            params.put("cameraIndexCode", strIndexCode);
            params.put("subStream", "0");
            params.put("protocol", "0");

            strResult = HttpClient.doGet(url, params);
            Log.i(TAG,"strResult::::::"+strResult);
            // The raw reply, already logged, is replaced by whatever parseRtsp extracts from it.
            strResult = JsonUtil.getInstance().parseRtsp(strResult);
        }

        return strResult;
    }
}
