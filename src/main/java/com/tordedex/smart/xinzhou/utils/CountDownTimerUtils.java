/*
 * Drives a TextView through a countdown by way of CountDownTimer's callbacks. The label to restore
 * is read at construction, so the timer should be created while the view still shows its idle
 * text.
 */
package com.tordedex.smart.xinzhou.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中按钮不可用并显示剩余秒数，结束后恢复原来的文字。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // This rounds up: 59001 ms left gives 60 and 1 ms gives 1, so the label never reads 0
        // before onFinish runs.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
