/*
 * Builds a reusable confirm dialog whose layout and views all exist once the constructor finishes.
 * Callers can then change the title, the content, the submit text and whether the cancel button
 * shows. Both buttons' clicks arrive in onClick, which reports them to the OnCloseListener.
 */
package com.tordedex.smart.xinzhou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;

/**
 * 通用提示框：标题、内容、取消和确定按钮。
 * 取消回调 onClick(dialog, false) 并自行关闭；确定回调 onClick(dialog, true)，是否关闭由监听者决定。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;
    private OnCloseListener listener;

    public CommomDialog(Context context) {
        // The one-argument form uses the dialog style, empty content and no listener, so both
        // buttons simply dismiss until setOnCloseListener is called.
        this(context, R.style.dialog, "", null);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        // The views exist from here on, so the setters work before and after show().
        setContentView(R.layout.dialog_commom);
        // A touch outside does not close the dialog; it ends through the buttons or a cancel such
        // as the back key, and a cancel is not reported to the listener.
        setCanceledOnTouchOutside(false);
        titleTxt = (TextView) findViewById(R.id.tv_dialog_title);
        contentTxt = (TextView) findViewById(R.id.tv_dialog_content);
        cancelTxt = (TextView) findViewById(R.id.tv_dialog_cancel);
        submitTxt = (TextView) findViewById(R.id.tv_dialog_submit);
        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        setContent(content);
    }

    /**
     * 标题为空时不显示标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle is not called, so only the layout's title view changes. For example, ""
        // or null hides that view.
        titleTxt.setText(title);
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        contentTxt.setText(content);
    }

    public String getContent() {
        // This reads the view's current text, so it returns whatever the last setContent put
        // there.
        return contentTxt.getText().toString();
    }

    public void isShowCancelBtn(boolean show) {
        cancelTxt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPositiveButton(String name) {
        submitTxt.setText(name);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only cancel and submit use this listener, so any other view is handled as confirm.
        if (v == cancelTxt) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (listener != null) {
            listener.onClick(this, true);
        } else {
            // Without a listener, confirm still closes the dialog, so it cannot stay open with no
            // handler.
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
