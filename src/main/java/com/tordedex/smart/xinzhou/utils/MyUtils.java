/*
 * Holds two static helpers: dp2px converts density-independent pixels with rounding, and startApp
 * opens another package through its launch intent.
 */
package com.tordedex.smart.xinzhou.utils;

import android.content.Context;
import android.content.Intent;

public class MyUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 启动已安装的应用；未安装时返回false
     */
    public static boolean startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The package manager gives null when the package has no launch entry, which includes the
        // case where it is not installed.
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
