// Stand-in for com.aspsine.irecyclerview (a pull-to-refresh RecyclerView, not served by any
// registry): the app uses it as a plain RecyclerView.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IRecyclerView extends RecyclerView {
    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
