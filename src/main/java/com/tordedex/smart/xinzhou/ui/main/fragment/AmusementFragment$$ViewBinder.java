/*
 * Binds the four view fields of AmusementFragment from the source by resource id, and clears them
 * again on unbind. Each lookup goes through findRequiredView, so a layout without one of these ids
 * makes bind fail instead of leaving a null field. The quoted field name is what that failure
 * reports, and castView turns the found view into the field's type.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.tordedex.smart.xinzhou.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class AmusementFragment$$ViewBinder<T extends AmusementFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.im_back, "field 'backView'");
        target.backView = finder.castView(view, R.id.im_back, "field 'backView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.ir_ams, "field 'ir_ams'");
        target.ir_ams = finder.castView(view, R.id.ir_ams, "field 'ir_ams'");
        view = finder.findRequiredView(source, R.id.ams_loadedTip, "field 'amsLoad'");
        target.amsLoad = finder.castView(view, R.id.ams_loadedTip, "field 'amsLoad'");
    }

    /**
     * Nulls each field that bind set, so the fragment keeps no views after unbind. A field added
     * to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.backView = null;
        target.titleView = null;
        target.ir_ams = null;
        target.amsLoad = null;
    }
}
