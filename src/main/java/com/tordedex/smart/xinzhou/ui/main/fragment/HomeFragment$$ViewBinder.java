/*
 * Binds the thirteen view fields of HomeFragment from the source by resource id, and clears them
 * on unbind. The fields are the header label, the more link, six buttons, the notice list, its
 * loading tip, the search bar, the banner and the grid. findRequiredView makes bind fail when the
 * layout lacks any of these ids, and the quoted field name goes into that message. castView
 * converts each found view to the declared type of its field.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.tordedex.smart.xinzhou.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * HomeFragment uses every field set here without a null check, so each id must exist in the
     * layout held by source.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
        target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
        view = finder.findRequiredView(source, R.id.tv_more_msg, "field 'msgMore'");
        target.msgMore = finder.castView(view, R.id.tv_more_msg, "field 'msgMore'");
        view = finder.findRequiredView(source, R.id.btn_news, "field 'newsBtn'");
        target.newsBtn = finder.castView(view, R.id.btn_news, "field 'newsBtn'");
        view = finder.findRequiredView(source, R.id.btn_service, "field 'servBtn'");
        target.servBtn = finder.castView(view, R.id.btn_service, "field 'servBtn'");
        view = finder.findRequiredView(source, R.id.btn_safe, "field 'safeBtn'");
        target.safeBtn = finder.castView(view, R.id.btn_safe, "field 'safeBtn'");
        view = finder.findRequiredView(source, R.id.btn_board, "field 'boardBtn'");
        target.boardBtn = finder.castView(view, R.id.btn_board, "field 'boardBtn'");
        view = finder.findRequiredView(source, R.id.btn_phone, "field 'phoneBtn'");
        target.phoneBtn = finder.castView(view, R.id.btn_phone, "field 'phoneBtn'");
        view = finder.findRequiredView(source, R.id.btn_meeting, "field 'meetingBtn'");
        target.meetingBtn = finder.castView(view, R.id.btn_meeting, "field 'meetingBtn'");
        view = finder.findRequiredView(source, R.id.ir_msg, "field 'ir_msg'");
        target.ir_msg = finder.castView(view, R.id.ir_msg, "field 'ir_msg'");
        view = finder.findRequiredView(source, R.id.msg_loadedTip, "field 'msgLoad'");
        target.msgLoad = finder.castView(view, R.id.msg_loadedTip, "field 'msgLoad'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
        // The banner and the grid are bound here because HomeFragment reads and resets their
        // layout params on tall screens.
        view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
        target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
        view = finder.findRequiredView(source, R.id.gl, "field 'gridLayout'");
        target.gridLayout = finder.castView(view, R.id.gl, "field 'gridLayout'");
    }

    /**
     * Clears the same thirteen fields that bind set. A field added to bind needs a matching line
     * here, or the fragment keeps a reference to that view after unbind.
     */
    @Override public void unbind(T target) {
        target.tv_country = null;
        target.msgMore = null;
        target.newsBtn = null;
        target.servBtn = null;
        target.safeBtn = null;
        target.boardBtn = null;
        target.phoneBtn = null;
        target.meetingBtn = null;
        target.ir_msg = null;
        target.msgLoad = null;
        target.ll_search = null;
        target.homeBanner = null;
        target.gridLayout = null;
    }
}
