/*
 * Inflates a settings row into itself and exposes setters for its icon and text, its divider and
 * its enabled look. Callers fill the row with set after construction; the other methods only
 * toggle visibility or state.
 */
package com.tordedex.smart.xinzhou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;

/**
 * 设置项的一行：图标、文字、箭头，底部一条分割线。
 */
public class ProfileEdit extends LinearLayout {
    private ImageView iconImg;
    private TextView textView;
    private View splitView;

    public ProfileEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated views become children of this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_profile_edit, this, true);
        iconImg = (ImageView) findViewById(R.id.pe_icon);
        textView = (TextView) findViewById(R.id.pe_text);
        splitView = findViewById(R.id.pe_split);
    }

    public void set(int iconId, String text) {
        iconImg.setImageResource(iconId);
        textView.setText(text);
    }

    public void disableSplit() {
        splitView.setVisibility(GONE);
    }

    public void enableSplit() {
        splitView.setVisibility(VISIBLE);
    }

    /**
     * 变灰，不响应点击
     */
    public void disableEdit() {
        setEditable(false);
    }

    public void enableEdit() {
        setEditable(true);
    }

    private void setEditable(boolean editable) {
        // setEnabled changes only this layout, not its children; the alpha makes the whole row
        // look greyed.
        setEnabled(editable);
        setClickable(editable);
        // Example: disableEdit sets alpha to 0.4 and clears enabled and clickable, and enableEdit
        // sets alpha back to 1.
        setAlpha(editable ? 1f : 0.4f);
    }
}
