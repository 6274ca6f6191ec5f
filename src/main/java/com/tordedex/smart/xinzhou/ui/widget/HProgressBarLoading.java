/*
 * A ProgressBar that passes the platform's horizontal style as its default style attribute, so XML
 * can declare it without a style.
 */
package com.tordedex.smart.xinzhou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载的横向进度条
 */
public class HProgressBarLoading extends ProgressBar {
    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
