package com.tordedex.smart.xinzhou.app;

import com.jaydenxiao.common.baseapp.BaseApplication;

/**
 * The application; its context is reached through getAppContext().
 */
public class AppApplication extends BaseApplication {
}
