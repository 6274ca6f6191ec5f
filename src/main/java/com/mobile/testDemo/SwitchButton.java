package com.mobile.testDemo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows an on or off state. The screens switch it themselves (play, audio): on is the
 * view's selected state, drawn with green text.
 */
public class SwitchButton extends Button
{
    public SwitchButton(Context context)
    {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
                new int[] { Color.rgb(0, 150, 0), getCurrentTextColor() }));
    }

    public void setButtonOn()
    {
        setSelected(true);
    }

    public void setButtonOff()
    {
        setSelected(false);
    }
}
