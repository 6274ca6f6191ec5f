/*
 * Shows a fixed 视频会议 screen whose only action is the title bar's back icon, which closes it;
 * startAction opens it from any activity with an intent that carries no extras.
 */
package com.tordedex.smart.xinzhou.ui.iactive.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 视频会议（首页会议按钮进入）
 */
public class IactiveLoginActivity extends BaseActivity implements View.OnClickListener {

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, IactiveLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_iactive_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("视频会议");
        // Only the back icon gets this listener, so onClick finishes without checking which view
        // was clicked.
        findViewById(R.id.im_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
