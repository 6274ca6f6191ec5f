/*
 * Shows the 关于 screen: startAction opens it with a plain intent, initView sets the title bar text
 * and listens on the back icon, and any click this activity receives closes it.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        // onClick does not check the view, so attaching this listener to any other view would also
        // close the screen.
        findViewById(R.id.im_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
