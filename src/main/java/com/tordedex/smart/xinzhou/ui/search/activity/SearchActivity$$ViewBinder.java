/*
 * Binds SearchActivity's four view fields from its layout by resource id and clears them again on
 * unbind; bind has to run before initView, which uses these fields.
 */
package com.tordedex.smart.xinzhou.ui.search.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here with the quoted field name in the error
   * instead of leaving a null field; castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.search_loadedTip, "field 'search_loadedTip'");
    target.search_loadedTip = finder.castView(view, R.id.search_loadedTip, "field 'search_loadedTip'");
    view = finder.findRequiredView(source, R.id.ir_search, "field 'ir_search'");
    target.ir_search = finder.castView(view, R.id.ir_search, "field 'ir_search'");
  }

  /**
   * Drops the view references so the activity no longer holds them after teardown.
   */
  @Override public void unbind(T target) {
    target.im_back = null;
    target.et_search = null;
    target.search_loadedTip = null;
    target.ir_search = null;
  }
}
