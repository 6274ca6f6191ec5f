/*
 * Compound view showing a title and two items, each a cover image with a play icon and a name.
 * Each constructor inflates the layout into the view and looks up the child views. set fills the
 * text and images, setItemVisibility hides one item, and taps on the title or either cover go to
 * listeners registered through the three setters. setVisibility is overridden to show or hide only
 * the two play icons, not the widget.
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
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

public class AmusementWidget extends LinearLayout {

    private Context context;
    private TextView tv_title;
    private ImageView it_cover_0,it_play_0,it_cover_1,it_play_1;
    private TextView it_tv_name_0,it_tv_name_1;
    private LinearLayout ll_ams_0,ll_ams_1;
    private OnItem01ClickListener onItem01ClickListener;
    private OnItem02ClickListener onItem02ClickListener;
    private OnTitleClickListener onTitleClickListener;

    public AmusementWidget(Context context) {
        super(context);
        init(context);
    }

    public AmusementWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmusementWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    /**
     * Inflating with attachToRoot true adds the layout's views under this LinearLayout.
     * findAllViews must come after it, because it looks the views up in that hierarchy.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_amusement_widget, this, true);
        this.context = context;
        findAllViews();
    }

    private void findAllViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_ams_0 = (LinearLayout) findViewById(R.id.ll_ams_0);
        ll_ams_1 = (LinearLayout) findViewById(R.id.ll_ams_1);
        it_cover_0 = (ImageView) findViewById(R.id.it_cover_0);
        it_cover_1 = (ImageView) findViewById(R.id.it_cover_1);
        it_play_0 = (ImageView) findViewById(R.id.it_play_0);
        it_play_1 = (ImageView) findViewById(R.id.it_play_1);
        it_tv_name_0 = (TextView) findViewById(R.id.it_tv_name_0);
        it_tv_name_1 = (TextView) findViewById(R.id.it_tv_name_1);
        // Each handler checks for null, so taps before a listener is set do nothing. Only the
        // title and the two cover images respond to taps, not the names or play icons.
        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickListener !=null) onTitleClickListener.onTitleClick();
            }
        });
        it_cover_0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem01ClickListener !=null) onItem01ClickListener.onItemClick();
            }
        });
        it_cover_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem02ClickListener !=null) onItem02ClickListener.onItemClick();
            }
        });
    }

    public void set(String title, String it_url0, String it_name0, String it_url1, String it_name1){
         // The title gets two spaces and a > appended, so "Movies" becomes "Movies  >". Images
         // load through ImageLoaderUtils with the context stored in init.
         tv_title.setText(title+"  >");

         ImageLoaderUtils.display(context,it_cover_0,it_url0);
         it_tv_name_0.setText(it_name0);
        ImageLoaderUtils.display(context,it_cover_1,it_url1);
        it_tv_name_1.setText(it_name1);
    }

    /**
     * Overrides View.setVisibility without calling super, so the widget itself keeps its
     * visibility; only both play icons take the given value.
     */
    @Override
    public void setVisibility(int visible) {
        it_play_0.setVisibility(visible);
        it_play_1.setVisibility(visible);
    }

    public void setItemVisibility(int item,int visible){
        // 0 selects the first item; any other value, for example 1 or 5, selects the second.
        if (item==0){
            ll_ams_0.setVisibility(visible);
        }else {
            ll_ams_1.setVisibility(visible);
        }
    }

    public void setOnItem01ClickListener(OnItem01ClickListener onItemClickListener) {
        this.onItem01ClickListener = onItemClickListener;
    }
    public void setOnItem02ClickListener(OnItem02ClickListener onItemClickListener) {
        this.onItem02ClickListener = onItemClickListener;
    }

    public void setOnTitleClickListener(AmusementWidget.OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }


    public interface OnItem01ClickListener {
        void onItemClick();
    }
    public interface OnItem02ClickListener {
        void onItemClick();
    }
    public interface OnTitleClickListener {
        void onTitleClick();
    }
}
