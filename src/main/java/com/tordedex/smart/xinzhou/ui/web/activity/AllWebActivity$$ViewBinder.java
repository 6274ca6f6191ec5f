/*
 * Binds AllWebActivity's title bar, back button, web view and progress bar from the layout by id,
 * and clears them on unbind.
 */
package com.tordedex.smart.xinzhou.ui.web.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class AllWebActivity$$ViewBinder<T extends AllWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names differ from the ids here: for example, title_textView comes from tv_title. The
    // quoted name in each call is the field, and it is reported if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.tv_title, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.im_back, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.title_LinearLayout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_LinearLayout, "field 'title_layout'");
    // The view under webView_FrameLayout is cast to the web view type of centWebView, so that id
    // must be that widget in the layout.
    view = finder.findRequiredView(source, R.id.webView_FrameLayout, "field 'centWebView'");
    target.centWebView = finder.castView(view, R.id.webView_FrameLayout, "field 'centWebView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.title_textView = null;
    target.back_img = null;
    target.title_layout = null;
    target.centWebView = null;
    target.progressBar = null;
  }
}
