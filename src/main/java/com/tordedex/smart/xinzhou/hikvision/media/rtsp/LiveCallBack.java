package com.tordedex.smart.xinzhou.hikvision.media.rtsp;

import android.os.Bundle;

/**
 * 预览回调：LiveControl 通过它报告取流和播放的状态码
 */
public interface LiveCallBack {
    /**
     * 10000 取流成功，10001 开启播放库失败，10002 播放成功，10003 停止成功，10006 播放失败
     */
    void onMessageCallback(int message);

    void onMessagePTZCallBack(int arg1, Bundle bundle, Object obj);
}
