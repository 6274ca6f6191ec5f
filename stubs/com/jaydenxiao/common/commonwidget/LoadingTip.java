// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// the state of a list's request in place of the list: loading, empty, a message, or gone once
// the data is shown.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingTip extends LinearLayout {
    public enum LoadStatus {
        loading, empty, finish
    }

    private final ProgressBar progressBar;
    private final TextView tipText;

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        addView(progressBar);
        addView(tipText);
        setVisibility(GONE);
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        switch (loadStatus) {
            case loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                tipText.setText("加载中...");
                break;
            case empty:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                tipText.setText("暂无数据");
                break;
            case finish:
                setVisibility(GONE);
                break;
        }
    }

    public void setTips(String tips) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tipText.setText(tips);
    }
}
