/*
 * Binds the views of JCPalyerActivity's layout into its five fields and clears them again. bind
 * looks up each id in source, casts the view to the field's declared type and stores it on target,
 * and unbind sets the same five fields to null.
 */
package com.tordedex.smart.xinzhou.ui.media.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCPalyerActivity$$ViewBinder<T extends com.tordedex.smart.xinzhou.ui.media.activity.JCPalyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.im_back, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.jc_player, "field 'player'");
    target.player = finder.castView(view, R.id.jc_player, "field 'player'");
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.video_time, "field 'videoTime'");
    target.videoTime = finder.castView(view, R.id.video_time, "field 'videoTime'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.back_img = null;
    target.player = null;
    target.videoTitle = null;
    target.videoTime = null;
  }
}
