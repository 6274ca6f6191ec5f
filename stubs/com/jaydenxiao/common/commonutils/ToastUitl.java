// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// shows a toast over the application context.
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUitl {
    public static void show(CharSequence message, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), message, duration).show();
    }
}
